/*
 * Holds the single title view of one coupon row for OrderCartSummaryAdapter.
 */
package unnamed;

import android.widget.TextView;

import cn.a21.client424686.view.WeShopOrderCartView;

public final class OrderCartSummaryViewHolder {
    OrderCartSummaryViewHolder(WeShopOrderCartView view) {
    }

    TextView titleText;
}
