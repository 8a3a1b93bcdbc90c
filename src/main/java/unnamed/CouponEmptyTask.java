/*
 * CouponPageLoadTask posts this when the paged coupon list ends up null or empty. It hides the
 * list view and shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.MyCouponActivity;

final class CouponEmptyTask implements Runnable {

	private CouponPageLoadTask holder;

	CouponEmptyTask(CouponPageLoadTask holder) {
		super();
		this.holder = holder;
	}

	@Override
	public final void run() {
		MyCouponActivity.getListView(holder.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(holder.activity).setVisibility(
				View.VISIBLE);
	}

}
