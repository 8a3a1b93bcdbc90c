/*
 * CouponLoadTask posts this when the loaded list is null or has no items. It hides the coupon list
 * and shows the empty-state view in its place.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.MyCouponActivity;

final class CouponEmptyShowTask implements Runnable {

	private CouponLoadTask holder;

	/**
	 * 构造
	 * 
	 */
	CouponEmptyShowTask(CouponLoadTask holder) {
		this.holder = holder;
	}

	/**
	 * 显示优惠券空白页
	 * 
	 */
	@Override
	public final void run() {
		MyCouponActivity.getListView(this.holder.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(this.holder.activity).setVisibility(
				View.VISIBLE);
	}

}
