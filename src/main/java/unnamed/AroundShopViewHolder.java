/*
 * Holds the five views of one shop row, kept as the row's tag; the constructor ignores its
 * argument.
 */
package unnamed;

import android.widget.TextView;

import cn.a21.client424686.component.RoundImageView;
import cn.a21.client424686.view.WeShopAroundView;

public final class AroundShopViewHolder {
	RoundImageView avatar;
	TextView nameText;
	TextView hoursText;
	TextView addressText;
	TextView discountBadge;

	public AroundShopViewHolder(WeShopAroundView view) {}
}
