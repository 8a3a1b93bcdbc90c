/*
 * Holds the views of one order row, so the adapter can find them once and reuse them through the
 * row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.view.WeShopMyOrderView;

public final class OrderItemViewHolder
{
    TextView titleText;
    ImageView thumbnail;
    TextView statusText;
    TextView subtitleText;
    TextView priceText;
    TextView countText;
    TextView firstButton;
    TextView secondButton;

    OrderItemViewHolder(WeShopMyOrderView myOrderView)
    {
    }
}
