/*
 * Binds each Comment in the shared items list to a reused row view, hiding every empty field and
 * attaching listeners to each row. The list object is the one passed in, so CommentRemoveListener
 * removes entries from it and then calls notifyDataSetChanged. Each row is inflated once, its
 * child views are cached in a CommentListViewHolder kept as the view's tag, and the row is reused
 * through convertView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.R;
import cn.a21.client424686.component.LayoutImageView;
import cn.a21.client424686.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Adapter for the comment list; each row gets reply, delete and avatar listeners bound to its
 * comment and position.
 */
public final class CommentListAdapter extends BaseAdapter
{
	/**
	 * The owning page; the listeners created here reach its input, list and handler through this
	 * field.
	 */
	final WeShopDetailPageView view;
	private LayoutInflater inflater;
	/**
	 * Raw list of Comment objects, shared with the caller and with CommentRemoveListener, which
	 * removes entries from it.
	 */
	ArrayList items;
	/**
	 * Avatar edge size in pixels: 40 dp converted for the device. It is used both for the
	 * requested image URL size and for the load size.
	 */
	private int padding;
	
	public CommentListAdapter(WeShopDetailPageView view, ArrayList items)
	{
		this.view = view;
		
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
		this.items = items;
		this.padding = DeviceUtil.dpToPx(WeShopDetailPageView.getActivity(view), 40.0F);
	}
	
	public final int getCount()
	{
		return this.items.size();
	}

	public final Object getItem(int position)
	{
		return this.items.get(position);
	}

	public final long getItemId(int position)
	{
		// Ids are positions, so they shift when a comment is removed.
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		Comment item = (Comment)this.items.get(position);
		
		// A null entry skips all binding, and convertView is returned unchanged.
		if(item != null)
		{
			CommentListViewHolder holder;
			
			if(convertView == null)
			{
				convertView = this.inflater.inflate(R.layout.weshop_comment_info, null);
				
				holder = new CommentListViewHolder(this);
				holder.avatar = (ImageView)convertView.findViewById(R.id.head_icon);
				holder.nameText = (TextView)convertView.findViewById(R.id.title);
				holder.genderIcon = (ImageView)convertView.findViewById(R.id.title_s);
				holder.timeText = (TextView)convertView.findViewById(R.id.time);
				holder.contentText = (TextView)convertView.findViewById(R.id.time2);
				holder.replyButton = (ImageView)convertView.findViewById(R.id.img);
				holder.deleteText = (TextView)convertView.findViewById(R.id.comment_reply);
				holder.photos = (LayoutImageView)convertView.findViewById(R.id.allImg);
				// The holder is stored as the tag, so the else branch gets it back without more
				// findViewById calls.
				convertView.setTag(holder);
			}
			else
			{
				holder = (CommentListViewHolder)convertView.getTag();
			}
			
			// Each field below sets its visibility in both branches, because a reused row keeps
			// whatever state the previous comment left. A null or empty picture list hides the
			// photo strip.
			if((item.pictures == null) || (item.pictures.size() <= 0))
			{
				holder.photos.setVisibility(View.GONE);
			}
			else
			{
				holder.photos.setVisibility(View.VISIBLE);
				holder.photos.setImageResource(WeShopDetailPageView.getActivity(this.view), item.pictures);
			}
			
			// avatarUrl, nickname, time and content must not be null; equals is called on them
			// directly.
			if((item.avatarUrl).equals(""))
			{
				holder.avatar.setVisibility(View.GONE);
			}
			else
			{
				holder.avatar.setVisibility(View.VISIBLE);
				// Builds the avatar URL at padding by padding pixels and loads it at the same
				// size, passing the activity's defaultImage.
				WeShopDetailPageView.getActivity(this.view).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.view), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(this.view), item.avatarUrl, this.padding, this.padding), holder.avatar, WeShopDetailPageView.getActivity(this.view).defaultImage, this.padding, this.padding, null, 0);
			}
			
			if(!(item.nickname).equals(""))
			{
				holder.nameText.setVisibility(View.VISIBLE);
				holder.nameText.setText(item.nickname);
			}
			else
			{
				holder.nameText.setVisibility(View.GONE);
			}
			
			// badgeType 0 hides the icon and 1 shows the male drawable; any other value, such as 2
			// or -1, shows the female drawable.
			if(item.badgeType != 0)
			{
				holder.genderIcon.setVisibility(View.VISIBLE);
				
				if(item.badgeType == 1)
				{
					holder.genderIcon.setImageResource(R.drawable.icon_male);
				}
				else
				{
					holder.genderIcon.setImageResource(R.drawable.icon_female);
				}
			}
			else
			{
				holder.genderIcon.setVisibility(View.GONE);
			}
			
			if(!(item.time).equals(""))
			{
				holder.timeText.setVisibility(View.VISIBLE);
				holder.timeText.setText(item.time);
			}
			else
			{
				holder.timeText.setVisibility(View.GONE);
			}
			
			if(!(item.content).equals(""))
			{
				holder.contentText.setVisibility(View.VISIBLE);
				holder.contentText.setText(item.content);
			}
			else
			{
				holder.contentText.setVisibility(View.GONE);
			}
			
			// The delete link is shown only for deletable comments, but its listener is still
			// attached below either way.
			if(item.deletable == true)
			{
				holder.deleteText.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.deleteText.setVisibility(View.GONE);
			}
			
			// New listeners are made on every bind, so each one holds this row's current item and
			// position and replaces the listeners of the previous comment on a reused view.
			holder.deleteText.setOnClickListener(new CommentListDeleteClickListener(this, item, position));
			holder.replyButton.setOnClickListener(new ReplyClickListener(this, item, position));
			holder.avatar.setOnClickListener(new UserProfileClickListener(this, item));
		}
		
		return convertView;
	}
}
