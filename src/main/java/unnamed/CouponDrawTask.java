/*
 * Requests a coupon draw for one key and returns the outcome to the coupon screen through the
 * screen's handler. A successful reply posts CouponDrawSuccessTask and a refusal posts
 * CouponDrawFailTask; each gets this task and the parsed response.
 */
package unnamed;

import android.content.Context;

import cn.a21.client424686.MyCouponActivity;

public final class CouponDrawTask implements Runnable {

	final MyCouponActivity activity;
	private String couponKey;

	public CouponDrawTask(MyCouponActivity activity, String couponKey) {
		super();
		this.activity = activity;
		this.couponKey = couponKey;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			StringBuilder builder = new StringBuilder();
			// The key is the first query parameter and the shared common parameters follow it, so
			// the query reads key=K and then whatever getCommonParams returns.
			builder.append(UrlBuilder.getBaseUrl(context, "")).append("/weshop/coupon/WsDrawCoupon.json")
					.append("?").append("key=").append(couponKey).append(
							UrlBuilder.getCommonParams(context));
			CouponDrawResponse response = new CouponDrawResponse(HttpClient.request(context, builder
					.toString(), 0, true, false));
			if (response.result.success) {
				MyCouponActivity.getHandler(activity).post(new CouponDrawSuccessTask(this, response));
			} else {
				MyCouponActivity.getHandler(activity).post(new CouponDrawFailTask(this, response));
			}
		} catch (Exception e) {
			// A failed request or reply closes the progress dialog and says so, as a refusal does.
			e.printStackTrace();
			MyCouponActivity.getHandler(activity).post(() -> MyCouponActivity.getProgressDialog(activity).dismiss());
			MyCouponActivity.showNetworkError(activity);
		}
	}

}
