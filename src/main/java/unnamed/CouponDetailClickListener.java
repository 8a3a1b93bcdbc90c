/*
 * Opens the detail view for one coupon row by passing the row's couponId and the adapter's
 * activity to MyCouponActivity.showCouponDetail.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.MyCouponActivity;

final class CouponDetailClickListener implements View.OnClickListener {
	private CouponItem item;
	private CouponListAdapter adapter;

	CouponDetailClickListener(CouponListAdapter couponAdapter, CouponItem item) {
		this.adapter = couponAdapter;
		this.item = item;
	}

	public final void onClick(View v) {
		MyCouponActivity.showCouponDetail(this.adapter.activity, this.item.couponId);
	}
}
