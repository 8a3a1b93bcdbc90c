/*
 * Runnable that asks the coupon screen to reload its coupons; its run makes the same single call
 * as CouponRefreshTask.
 */
package unnamed;

import cn.a21.client424686.MyCouponActivity;

public final class CouponReloadTask implements Runnable {

	private MyCouponActivity activity;

	public CouponReloadTask(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.reloadCoupons(activity);
	}

}
