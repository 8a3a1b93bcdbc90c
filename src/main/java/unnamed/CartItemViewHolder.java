/*
 * Groups references to the eleven views of one cart row; the constructor takes the cart view but
 * stores nothing from it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.a21.client424686.view.WeShopCartView;

public final class CartItemViewHolder {
	ImageView checkIcon;
	ImageView image;
	TextView titleText;
	TextView hiddenText;
	TextView subtitleText;
	TextView quantityText;
	TextView specText;
	LinearLayout selectLayout;
	TextView shopNameText;
	LinearLayout detailLayout;
	TextView actionText;

	CartItemViewHolder(WeShopCartView view) {}
}
