/*
 * Shows friend-feed entries in rows inflated from one layout, in two view types. Entries with
 * photos show the photo strip and hide the count. Entries without photos hide the strip and show
 * the count text. Each type keeps its own holder in the row's tag, and getView fills that holder
 * from the entry, loading the avatar through the activity's image loader.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.component.LayoutImageView;
import cn.a21.client424686.component.RoundImageView;
import cn.a21.client424686.view.WeShopFriendDynamicView;

/**
 * Rows of the friends' feed: avatar, name, time, title and content, then the entry's pictures, or
 * its count when it has none.
 */
public final class FriendDynamicAdapter extends BaseAdapter
{
	public List items;
	private final WeShopFriendDynamicView view;
	private final BaseActivity activity;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, List items)
	{
		this.view = view;
		this.activity = activity;
		this.items = items;
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return items.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Must match the two values getItemViewType returns.
	 */
	public int getViewTypeCount()
	{
		return 2;
	}

	/**
	 * Two types let the list hand back only recycled rows of the same type, so the tag cast in
	 * getView fits the entry; e.g. an entry with 3 photos is type 0, one with none is type 1.
	 */
	public int getItemViewType(int position)
	{
		return ((FriendDynamicItem) items.get(position)).detail.photos.isEmpty() ? 1 : 0;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		FriendDynamicItem item = (FriendDynamicItem) items.get(position);
		// Only a fresh row gets a holder; the type chosen here fixes which views stay hidden for
		// the row's lifetime.
		if (convertView == null)
		{
			convertView = activity.getLayoutInflater().inflate(R.layout.friend_dynamic_item, parent, false);
			if (getItemViewType(position) == 0)
			{
				FriendDynamicViewHolder holder = new FriendDynamicViewHolder(view);
				holder.avatar = (RoundImageView) convertView.findViewById(R.id.fd_avatar);
				holder.nameText = (TextView) convertView.findViewById(R.id.fd_name);
				holder.timeText = (TextView) convertView.findViewById(R.id.fd_time);
				holder.photos = (LayoutImageView) convertView.findViewById(R.id.fd_photos);
				holder.titleText = (TextView) convertView.findViewById(R.id.fd_title);
				holder.contentText = (TextView) convertView.findViewById(R.id.fd_content);
				holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.fd_left);
				holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.fd_right);
				holder.icon = (ImageView) convertView.findViewById(R.id.fd_icon);
				// The count view is hidden once, since photo rows never show it.
				convertView.findViewById(R.id.fd_count).setVisibility(View.GONE);
				convertView.setTag(holder);
			}
			else
			{
				FriendDynamicAltViewHolder holder = new FriendDynamicAltViewHolder(view);
				holder.avatar = (RoundImageView) convertView.findViewById(R.id.fd_avatar);
				holder.nameText = (TextView) convertView.findViewById(R.id.fd_name);
				holder.timeText = (TextView) convertView.findViewById(R.id.fd_time);
				holder.titleText = (TextView) convertView.findViewById(R.id.fd_title);
				holder.contentText = (TextView) convertView.findViewById(R.id.fd_content);
				holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.fd_left);
				holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.fd_right);
				holder.icon = (ImageView) convertView.findViewById(R.id.fd_icon);
				holder.countText = (TextView) convertView.findViewById(R.id.fd_count);
				// Rows without photos hide the photo strip instead.
				convertView.findViewById(R.id.fd_photos).setVisibility(View.GONE);
				convertView.setTag(holder);
			}
		}
		// Avatars load at 40 dp square, e.g. 40 * 3.0 density + 0.5 = 120.5, cut to 120 px.
		int size = DeviceUtil.dpToPx(activity, 40);
		// The holder class in the tag, not the entry, picks the branch; with the list's per-type
		// recycling the two agree.
		if (convertView.getTag() instanceof FriendDynamicViewHolder)
		{
			FriendDynamicViewHolder holder = (FriendDynamicViewHolder) convertView.getTag();
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.avatarUrl, size, size), holder.avatar, activity.defaultImage, size, size, null, 0);
			holder.nameText.setText(item.userName);
			holder.timeText.setText(item.time);
			holder.titleText.setText(item.title);
			holder.contentText.setText(item.detail.content);
			holder.icon.setImageResource(R.drawable.friend_icon_photo);
			// The strip gets the entry's ImageRef list, which is non-empty on this branch.
			holder.photos.setImageResource(activity, item.detail.photos);
		}
		else
		{
			FriendDynamicAltViewHolder holder = (FriendDynamicAltViewHolder) convertView.getTag();
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.avatarUrl, size, size), holder.avatar, activity.defaultImage, size, size, null, 0);
			holder.nameText.setText(item.userName);
			holder.timeText.setText(item.time);
			holder.titleText.setText(item.title);
			holder.contentText.setText(item.detail.content);
			holder.icon.setImageResource(R.drawable.friend_icon_count);
			// The count is the server's string, shown as it comes.
			holder.countText.setText(item.count);
		}
		return convertView;
	}
}
