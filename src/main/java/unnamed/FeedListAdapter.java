/*
 * Binds feed items to rows showing an avatar, title, body, a picture count and either one large
 * picture or a link card. Each text or picture part is hidden when its string is empty. The single
 * picture takes precedence: the link card appears only when there is no single picture and the
 * item has a link. Image taps open the image dialog, and row taps and touches go to
 * FeedItemClickListener and FeedItemTouchListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.view.PersonDetailPageView;

import java.util.ArrayList;

public final class FeedListAdapter extends BaseAdapter
{
	/**
	 * Held by reference, so changes to the caller's list show after notifyDataSetChanged.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	/**
	 * Package-visible so the click listeners can start activities from it.
	 */
	BaseActivity activity;
	
	public FeedListAdapter(PersonDetailPageView personDetailPageView, BaseActivity activity, ArrayList feedItems)
	{
		items=feedItems;
		this.activity=activity;
		inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// A null item returns convertView unchanged, which may be null.
		final FeedItem feedItem=(FeedItem)items.get(position);
		if (feedItem!=null)
		{
			// A tagged view is reused only if its tag is a FeedViewHolder, so rows inflated with
			// other holders are never cast wrongly.
			FeedViewHolder feedHolder; 
			
			if (convertView==null || convertView.getTag()==null || !(convertView.getTag() instanceof FeedViewHolder))
			{
				feedHolder=new FeedViewHolder(this, (byte) 0);
				convertView=inflater.inflate(R.layout.feed_item,null);
				feedHolder.userPic=(ImageView)convertView.findViewById(R.id.feed_UserPic);
				feedHolder.title=(TextView)convertView.findViewById(R.id.feed_Title);
				
				feedHolder.body=(TextView)convertView.findViewById(R.id.feed_HtmlBody);
				feedHolder.singlePic=(ImageView)convertView.findViewById(R.id.feed_SinglePic);
				feedHolder.linkLayout=(RelativeLayout)convertView.findViewById(R.id.feed_LinkLayout);
				feedHolder.linkTitle=(TextView)convertView.findViewById(R.id.feed_LinkTitle);
				feedHolder.linkBody=(TextView)convertView.findViewById(R.id.feed_LinkBody);
				feedHolder.linkPic=(ImageView)convertView.findViewById(R.id.feed_LinkPic);
				feedHolder.pictureCount=(TextView)convertView.findViewById(R.id.feed_PictureCount);
				
				feedHolder.replyCount=(TextView)convertView.findViewById(R.id.feed_ReplyCount);
				feedHolder.recastCount=(TextView)convertView.findViewById(R.id.feed_ReCastCount);
				
				convertView.setTag(feedHolder);
			}
			else
				feedHolder=(FeedViewHolder)convertView.getTag();
			
			//头像
			if (!feedItem.userPic.equals(""))
			{
				feedHolder.userPic.setVisibility(View.VISIBLE);
				// The avatar is requested at 32 dp converted to pixels, and the same size is
				// passed to buildImageUrl and the loader.
				int fixSize= DeviceUtil.dpToPx(activity,32);
				activity.imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity, feedItem.userPic,fixSize,fixSize), feedHolder.userPic,  activity.defaultImage, fixSize, fixSize,null,0);
			}
			else
			{
				feedHolder.userPic.setVisibility(View.GONE);
			}
			
			//标题
			if (!feedItem.title.equals(""))
			{
				feedHolder.title.setVisibility(View.VISIBLE);
				feedHolder.title.setText(feedItem.title);
			}
			else
			{
				feedHolder.title.setVisibility(View.GONE);
			}
			
			//内容
			if (!feedItem.body.equals(""))
			{
				feedHolder.body.setVisibility(View.VISIBLE);
				feedHolder.body.setText(feedItem.body);
			}
			else
			{
				feedHolder.body.setVisibility(View.GONE);
			}
						
			// Each bind sets the visibility of both singlePic and linkLayout in every branch, so a
			// recycled row never keeps the other mode's content.
			if (!feedItem.singlePic.equals(""))
			{
				feedHolder.singlePic.setVisibility(View.VISIBLE);
				feedHolder.linkLayout.setVisibility(View.GONE);
				// Large pictures use 150 dp in pixels, e.g. 450 px on a screen with density 3.
				int fixSize= DeviceUtil.dpToPx(activity,150);
				activity.imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity, feedItem.singlePic,fixSize,fixSize), feedHolder.singlePic,  activity.defaultImage, fixSize, fixSize,null,0);
				feedHolder.singlePic.setOnClickListener(new FeedImageClickListener(this, feedItem));		
			}
			else if (feedItem.link==null)
			{
				feedHolder.linkLayout.setVisibility(View.GONE);
				feedHolder.singlePic.setVisibility(View.GONE);
			}
			else
			{
				feedHolder.linkLayout.setVisibility(View.VISIBLE);
				feedHolder.singlePic.setVisibility(View.GONE);
				
				if (feedItem.link!=null)
				{
					FeedLink link=feedItem.link;
					// Link title, body and picture follow the same empty-string rule as the item
					// fields, so they must be non-null too.
					if (!link.title.equals(""))
					{
						feedHolder.linkTitle.setVisibility(View.VISIBLE);
						feedHolder.linkTitle.setText(link.title);
					}
					else
					{
						feedHolder.linkTitle.setVisibility(View.GONE);
					}
					
					if (!link.body.equals(""))
					{
						feedHolder.linkBody.setVisibility(View.VISIBLE);
						feedHolder.linkBody.setText(link.body);
					}
					else
					{
						feedHolder.linkBody.setVisibility(View.GONE);
					}
					
					if (!link.pic.equals(""))
					{
						feedHolder.linkPic.setVisibility(View.VISIBLE);
						int fixSize= DeviceUtil.dpToPx(activity,150);
						activity.imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity, link.pic,fixSize,fixSize), feedHolder.linkPic,  activity.defaultImage, fixSize, fixSize,null,0);
						feedHolder.linkPic.setOnClickListener(new FeedLinkImageClickListener(this, link));	
									
					}
					else
					{
						feedHolder.linkPic.setVisibility(View.GONE);
					}
					// Reply and recast counts are filled only for link cards, by appending the
					// number to the localized label.
					feedHolder.replyCount.setText(activity.getString(R.string.feed_ReplyCount)+link.replyCount);
					feedHolder.recastCount.setText(activity.getString(R.string.feed_ReCastCount)+link.recastCount);
				}

			}
			
			//图片数
			if (!feedItem.pictureCount.equals(""))
			{
				feedHolder.pictureCount.setVisibility(View.VISIBLE);
				feedHolder.pictureCount.setText(feedItem.pictureCount);				
			}
			else
			{
				feedHolder.pictureCount.setVisibility(View.GONE);
			}
			
			//=============颜色变化相关====================================
			convertView.setOnTouchListener(new FeedItemTouchListener(this));

			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.d_list_normal));
			// The row is made clickable so it receives clicks for FeedItemClickListener.
			convertView.setClickable(true);
			
			convertView.setOnClickListener(new FeedItemClickListener(this, feedItem));
		}
		return convertView;
	}
}
