/*
 * Click listener for a dialog's close control: it dismisses the dialog first, then asks
 * MyCouponActivity to reload its coupons.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.a21.client424686.MyCouponActivity;

public final class CouponDrawResultCloseListener implements View.OnClickListener
{
	private MyCouponActivity activity;
	private Dialog dialog;

	public CouponDrawResultCloseListener(MyCouponActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		dialog.dismiss();
        MyCouponActivity.reloadCoupons(activity);
	}
}
