/*
 * Caches the icon, title and validity-text views of the coupon_item_simple row layout for reuse by
 * CouponListAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.MyCouponActivity;

public final class CouponSimpleViewHolder {
  ImageView icon;
  TextView title;
  TextView content;

  CouponSimpleViewHolder(MyCouponActivity activity) {}
}
