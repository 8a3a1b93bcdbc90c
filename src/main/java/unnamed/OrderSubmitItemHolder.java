/*
 * Holds the title view of one coupon row for OrderSubmitAdapter.
 */
package unnamed;

import android.widget.TextView;

import cn.a21.client424686.view.WeShopOrderSubmitView;

public final class OrderSubmitItemHolder {
	OrderSubmitItemHolder(WeShopOrderSubmitView orderSubmitView) {
    }

    TextView title;
}
