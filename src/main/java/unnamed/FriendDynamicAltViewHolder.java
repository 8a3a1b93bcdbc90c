/*
 * Caches the child views of one row so it can be rebound without repeated lookups. Unlike
 * FriendDynamicViewHolder it has a count text and no LayoutImageView, and it does not store its
 * view argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.component.RoundImageView;
import cn.a21.client424686.view.WeShopFriendDynamicView;

public final class FriendDynamicAltViewHolder
{
	RoundImageView avatar;
	TextView nameText;
	TextView timeText;
	TextView titleText;
	TextView contentText;
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	ImageView icon;
	TextView countText;
	
	FriendDynamicAltViewHolder(WeShopFriendDynamicView view)
	{
		
	}
}
