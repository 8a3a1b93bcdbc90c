package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.view.WeShopCartView;

/**
 * Holds the row views of one cart item so a recycled row needs no repeated view lookups. The
 * constructor ignores its argument.
 */
public final class CartItemViewHolder {
	ImageView icon;
	ImageView checkIcon;
	TextView titleText;
	TextView subtitleText;
	TextView priceText;
	TextView totalText;
	TextView countText;
	LinearLayout container;
	TextView removeText;
	LinearLayout priceContainer;
	TextView badgeText;

	CartItemViewHolder(WeShopCartView view) {}
}
