/*
 * Fetches the user's coupon list in one request and stores the items on the coupon screen. It then
 * posts CouponListShowTask to the screen's handler if any items came back, and CouponEmptyShowTask
 * if none did.
 */
package unnamed;

import android.content.Context;

import cn.a21.client424686.MyCouponActivity;

public final class CouponLoadTask implements Runnable {

	final MyCouponActivity activity;

	/**
	 * 构造
	 * 
	 */
	public CouponLoadTask(MyCouponActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			StringBuilder builder = new StringBuilder();
			builder.append(UrlBuilder.getBaseUrl(context, "")).append("/weshop/coupon/wsusercouponlist.json").append("?ft=").append(-2)
					.append(UrlBuilder.getCommonParams(context));
			CouponListResponse response = new CouponListResponse(HttpClient.request(context, builder
					.toString(), 0, true, false));
			// After an unsuccessful reply nothing is posted, and the views stay as they were; an
			// exception is only printed.
			if (response.result.success) {
				MyCouponActivity.setPagedCoupons(activity, response.items);
				if (MyCouponActivity.getPagedCoupons(activity) != null
						&& MyCouponActivity.getPagedCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponListShowTask(this));
				}else{
					MyCouponActivity.getHandler(activity).post(new CouponEmptyShowTask(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
