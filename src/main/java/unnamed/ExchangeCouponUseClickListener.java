/*
 * Use-button handler for type 2 coupon rows that have a nonzero couponId. It hands the row's
 * couponId to MyCouponActivity.useCoupon, just as CouponUseClickListener does.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.MyCouponActivity;

final class ExchangeCouponUseClickListener implements View.OnClickListener{
	private CouponItem item;
	private CouponListAdapter adapter;

	ExchangeCouponUseClickListener(CouponListAdapter couponAdapter, CouponItem item) {
		this.adapter = couponAdapter;
		this.item = item;
	}

	public final void onClick(View v) {
		MyCouponActivity.useCoupon(this.adapter.activity, this.item.couponId);
	}
}
