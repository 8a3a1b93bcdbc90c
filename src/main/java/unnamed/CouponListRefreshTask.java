/*
 * CouponPageLoadTask posts this after a page has been merged into the coupon list, so the screen
 * redraws the list.
 */
package unnamed;

import cn.a21.client424686.MyCouponActivity;

final class CouponListRefreshTask implements Runnable {

	private CouponPageLoadTask holder;

	CouponListRefreshTask(CouponPageLoadTask holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		MyCouponActivity.refreshList(holder.activity);
	}

}
