/*
 * Cancel handler for a coupon dialog that dismisses the dialog it was given. The activity argument
 * is accepted but not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.a21.client424686.MyCouponActivity;

public final class CouponRedeemCancelListener implements View.OnClickListener {
	
	private Dialog dialog;
	
	public CouponRedeemCancelListener(MyCouponActivity activity, Dialog dialog){
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
