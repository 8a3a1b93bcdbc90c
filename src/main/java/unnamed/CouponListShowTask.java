/*
 * CouponLoadTask posts this when coupons were loaded. It shows the list, hides the empty view and
 * attaches a new CouponListAdapter built over the screen's current paged coupon list.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.MyCouponActivity;

final class CouponListShowTask implements Runnable {

	private CouponLoadTask holder;

	/**
	 * 构造
	 * 
	 */
	CouponListShowTask(CouponLoadTask holder) {
		this.holder = holder;
	}

	/**
	 * 显示优惠券列表
	 * 
	 */
	@Override
	public final void run() {
		MyCouponActivity.getListView(holder.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(holder.activity).setVisibility(View.GONE);
		MyCouponActivity.getListView(holder.activity).setAdapter(
				new CouponListAdapter(this.holder.activity, MyCouponActivity
						.getContext(holder.activity), MyCouponActivity
						.getPagedCoupons(holder.activity)));
	}

}
