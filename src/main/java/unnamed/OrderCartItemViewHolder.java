/*
 * Caches the child views of one cart row for OrderCartAdapter. A shop row fills only nameText,
 * priceText and quantityInput, and an item row fills the other view fields. The adapter uses which
 * fields are null to tell which layout a recycled row holds.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.view.WeShopOrderCartView;

public final class OrderCartItemViewHolder {
    OrderCartItemViewHolder(WeShopOrderCartView view) {
    }

    TextView nameText;
    TextView priceText;
    EditText quantityInput;
    OrderCartTextWatcher noteWatcher;
    TextView typeText;
    TextView detailText;
    TextView sumText;
    TextView subText;
    TextView badgeText;
    TextView hintText;
    LinearLayout actionLayout;
    RelativeLayout rowLayout;
    TextView statusText;
    RelativeLayout boxLayout;
    TextView labelText;
}
