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

/**
 * Feed list. Each row shows either a single picture or a link card, never both. Empty strings hide
 * the matching view.
 */
public final class FeedListAdapter extends BaseAdapter
{
	private ArrayList items;
	private LayoutInflater inflater;
	BaseActivity activity;
	
	/**
	 * feedItems is used directly and not copied, so changes to that list must be followed by
	 * notifyDataSetChanged.
	 */
	public FeedListAdapter(PersonDetailPageView personDetailPageView, BaseActivity a, ArrayList feedItems)
	{
		items=feedItems;
		activity=a;
		inflater=(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) 
	{
		// A null item returns arg1 unchanged, which may be null.
		final FeedItem ni=(FeedItem)items.get(arg0);
		if (ni!=null)
		{
			FeedViewHolder ih; 
			
			// The holder is rebuilt when the recycled view carries no FeedViewHolder tag, for
			// example a view from another layout.
			if (arg1==null || arg1.getTag()==null || !(arg1.getTag() instanceof FeedViewHolder))
			{
				ih=new FeedViewHolder(this, (byte) 0);
				arg1=inflater.inflate(R.layout.feed_item,null);
				ih.userPic=(ImageView)arg1.findViewById(R.id.feed_UserPic);
				ih.title=(TextView)arg1.findViewById(R.id.feed_Title);
				
				ih.body=(TextView)arg1.findViewById(R.id.feed_HtmlBody);
				ih.singlePic=(ImageView)arg1.findViewById(R.id.feed_SinglePic);
				ih.linkLayout=(RelativeLayout)arg1.findViewById(R.id.feed_LinkLayout);
				ih.linkTitle=(TextView)arg1.findViewById(R.id.feed_LinkTitle);
				ih.linkBody=(TextView)arg1.findViewById(R.id.feed_LinkBody);
				ih.linkPic=(ImageView)arg1.findViewById(R.id.feed_LinkPic);
				ih.pictureCount=(TextView)arg1.findViewById(R.id.feed_PictureCount);
				
				ih.replyCount=(TextView)arg1.findViewById(R.id.feed_ReplyCount);
				ih.recastCount=(TextView)arg1.findViewById(R.id.feed_ReCastCount);
				
				arg1.setTag(ih);
			}
			else
				ih=(FeedViewHolder)arg1.getTag();
			
			//头像
			if (!ni.userPic.equals(""))
			{
				ih.userPic.setVisibility(View.VISIBLE);
				int fixSize= DeviceUtil.dpToPx(activity,32);
				activity.imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity, ni.userPic,fixSize,fixSize), ih.userPic,  activity.defaultImage, fixSize, fixSize,null,0);
			}
			else
			{
				ih.userPic.setVisibility(View.GONE);
			}
			
			//标题
			if (!ni.title.equals(""))
			{
				ih.title.setVisibility(View.VISIBLE);
				ih.title.setText(ni.title);
			}
			else
			{
				ih.title.setVisibility(View.GONE);
			}
			
			//内容
			if (!ni.body.equals(""))
			{
				ih.body.setVisibility(View.VISIBLE);
				ih.body.setText(ni.body);
			}
			else
			{
				ih.body.setVisibility(View.GONE);
			}
						
			// singlePic takes priority. When it is set, the link card is hidden even if link is
			// not null.
			if (!ni.singlePic.equals(""))
			{
				ih.singlePic.setVisibility(View.VISIBLE);
				ih.linkLayout.setVisibility(View.GONE);
				int fixSize= DeviceUtil.dpToPx(activity,150);
				activity.imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity, ni.singlePic,fixSize,fixSize), ih.singlePic,  activity.defaultImage, fixSize, fixSize,null,0);
				ih.singlePic.setOnClickListener(new FeedImageClickListener(this, ni));		
			}
			else if (ni.link==null)
			{
				ih.linkLayout.setVisibility(View.GONE);
				ih.singlePic.setVisibility(View.GONE);
			}
			else
			{
				ih.linkLayout.setVisibility(View.VISIBLE);
				ih.singlePic.setVisibility(View.GONE);
				
				if (ni.link!=null)
				{
					FeedLink l=ni.link;
					if (!l.title.equals(""))
					{
						ih.linkTitle.setVisibility(View.VISIBLE);
						ih.linkTitle.setText(l.title);
					}
					else
					{
						ih.linkTitle.setVisibility(View.GONE);
					}
					
					if (!l.body.equals(""))
					{
						ih.linkBody.setVisibility(View.VISIBLE);
						ih.linkBody.setText(l.body);
					}
					else
					{
						ih.linkBody.setVisibility(View.GONE);
					}
					
					if (!l.pic.equals(""))
					{
						ih.linkPic.setVisibility(View.VISIBLE);
						int fixSize= DeviceUtil.dpToPx(activity,150);
						activity.imageLoader.loadImage(activity,ApiClient.buildImageUrl(activity, l.pic,fixSize,fixSize), ih.linkPic,  activity.defaultImage, fixSize, fixSize,null,0);
						ih.linkPic.setOnClickListener(new FeedLinkImageClickListener(this, l));	
									
					}
					else
					{
						ih.linkPic.setVisibility(View.GONE);
					}
					// The reply and recast counts are set only in the link branch. Rows without a
					// link keep whatever text the recycled view last showed.
					ih.replyCount.setText(activity.getString(R.string.feed_ReplyCount)+l.replyCount);
					ih.recastCount.setText(activity.getString(R.string.feed_ReCastCount)+l.recastCount);
				}

			}
			
			//图片数
			if (!ni.pictureCount.equals(""))
			{
				ih.pictureCount.setVisibility(View.VISIBLE);
				ih.pictureCount.setText(ni.pictureCount);				
			}
			else
			{
				ih.pictureCount.setVisibility(View.GONE);
			}
			
			//=============颜色变化相关====================================
			arg1.setOnTouchListener(new FeedItemTouchListener(this));

			// The normal background is reset on every bind so a pressed-state color cannot carry
			// over from a recycled row.
			arg1.setBackgroundColor(arg1.getResources().getColor(R.color.d_list_normal));
			arg1.setClickable(true);
			
			arg1.setOnClickListener(new FeedItemClickListener(this, ni));
		}
		return arg1;
	}
}
