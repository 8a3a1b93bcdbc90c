/*
 * Holds package-private references to one personal-center entry's image, layout and text views;
 * the constructor takes the owning view but keeps nothing from it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.view.WeShopPersonalCenterView;

public final class PersonalCenterViewHolder
{
	ImageView iconView;
	ImageView arrowView;
	LinearLayout topLayout;
	LinearLayout bottomLayout;
	TextView titleView;
	TextView subtitleView;
	TextView countView;
	TextView valueView;

	PersonalCenterViewHolder(WeShopPersonalCenterView view)
	{
	}
}
