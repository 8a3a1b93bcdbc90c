/*
 * Caches the child views of one row, including a LayoutImageView for photos, so a reused row can
 * be rebound without new lookups; the constructor keeps nothing from its view argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.component.LayoutImageView;
import cn.a21.client424686.component.RoundImageView;
import cn.a21.client424686.view.WeShopFriendDynamicView;

public final class FriendDynamicViewHolder
{
	RoundImageView avatar;
	TextView nameText;
	TextView timeText;
	LayoutImageView photos;
	TextView titleText;
	TextView contentText;
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	ImageView icon;
	
	FriendDynamicViewHolder(WeShopFriendDynamicView view)
	{
		
	}
}
