package unnamed;

import android.content.Context;
import android.os.Message;

import cn.a21.client424686.MyCouponActivity;

/**
 * Background call that rejects one coupon log entry. On success it asks the UI handler to refresh
 * the list.
 */
public final class RejectCouponTask implements Runnable
{
	private MyCouponActivity activity;
	private int logId;

	public RejectCouponTask(MyCouponActivity activity, int logId)
	{
		this.activity = activity;
		this.logId = logId;
	}

	@Override
	public final void run()
	{
		try
		{
			Context context = MyCouponActivity.c(activity);
			String url = UrlBuilder.a(context, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + logId + UrlBuilder.a(context);
			// Only the StatusInfo node of the response is read to decide success.
			ApiResult2 itemResult = new ApiResult2(HttpClient.a(context, url, 0, true, false).e("StatusInfo"));
			if (itemResult.a)
			{
				Message message = new Message();
				message.what = 1;
				MyCouponActivity.n(activity).sendMessage(message);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
