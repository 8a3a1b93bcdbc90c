/*
 * Handler that reloads the activity's coupons on message code 1, the code both coupon tasks send
 * after a successful reply. Every message, including code 1, is also passed to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.a21.client424686.MyCouponActivity;

public final class CouponRefreshHandler extends Handler
{
	private MyCouponActivity activity;

	public CouponRefreshHandler(MyCouponActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (msg.what == 1)
		{
			MyCouponActivity.reloadCoupons(activity);
		}
		super.handleMessage(msg);
	}
}
