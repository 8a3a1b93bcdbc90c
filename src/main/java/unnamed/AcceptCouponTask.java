/*
 * A Runnable that asks the server to accept one coupon, identified by its log id. When the reply's
 * StatusInfo reports success, it sends message code 1 to the activity's handler, which is the code
 * CouponRefreshHandler reloads the coupons on.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.a21.client424686.MyCouponActivity;

public final class AcceptCouponTask implements Runnable
{
	private MyCouponActivity activity;
	private int logId;

	public AcceptCouponTask(MyCouponActivity activity, int logId)
	{
		this.activity = activity;
		this.logId = logId;
	}

	@Override
	public final void run()
	{
		try
		{
			Context context = MyCouponActivity.getContext(activity);
			// The log id goes into the query string ahead of the common parameters that UrlBuilder
			// appends.
			String url = UrlBuilder.getBaseUrl(context, "") + "/weshop/coupon/WsAcceptCoupon.json?logId=" + logId + UrlBuilder.getCommonParams(context);
			ReplyStatus itemResult = new ReplyStatus(new org.json.JSONObject(HttpClient.request(context, url, 0, true, false)).optJSONObject("StatusInfo"));
			// A reply that parses but reports failure sends no message and shows no error, so the
			// list just stays as it is.
			if (itemResult.success)
			{
				Message message = new Message();
				message.what = 1;
				MyCouponActivity.getHandler(activity).sendMessage(message);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A failed request or reply leaves the list as it was and says so.
			MyCouponActivity.showNetworkError(activity);
		}
	}
}
