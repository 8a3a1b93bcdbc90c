/*
 * Runnable whose run asks the coupon screen to reload its coupons through
 * MyCouponActivity.reloadCoupons.
 */
package unnamed;

import cn.a21.client424686.MyCouponActivity;

public final class CouponRefreshTask implements Runnable {

	private MyCouponActivity activity;
	
	public CouponRefreshTask(MyCouponActivity activity){
		this.activity= activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.reloadCoupons(activity);
	}

}
