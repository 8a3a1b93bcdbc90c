/*
 * Runs on the coupon screen's handler after a successful draw. It closes the progress dialog, then
 * passes the drawn coupon from the response to the screen so the screen can show it.
 */
package unnamed;

import cn.a21.client424686.MyCouponActivity;

final class CouponDrawSuccessTask implements Runnable {

	private CouponDrawTask holder;
	private CouponDrawResponse result;

	/**
	 * 构造
	 * 
	 */
	CouponDrawSuccessTask(CouponDrawTask holder, CouponDrawResponse result) {
		super();
		this.holder = holder;
		this.result = result;
	}

	/**
	 * 操作成功
	 * 
	 */
	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(holder.activity).dismiss();
		MyCouponActivity.showDrawResult(holder.activity, result.coupon);
	}

}
