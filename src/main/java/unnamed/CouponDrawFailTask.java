/*
 * Runs on the coupon screen's handler after the server refuses a draw request. It closes the
 * progress dialog, then shows the server's message from the parsed response as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.MyCouponActivity;

final class CouponDrawFailTask implements Runnable {

	private CouponDrawTask holder;
	private CouponDrawResponse result;

	/**
	 * 构造
	 * 
	 */
	CouponDrawFailTask(CouponDrawTask holder, CouponDrawResponse result) {
		super();
		this.holder = holder;
		this.result = result;
	}

	/**
	 * 操作失败提示
	 * 
	 */
	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(holder.activity).dismiss();
		Toast.makeText(
				MyCouponActivity.getContext(holder.activity),
				result.result.message, Toast.LENGTH_SHORT)
				.show();
	}

}
