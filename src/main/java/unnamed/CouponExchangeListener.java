/*
 * Click handler for the coupon exchange dialog. It starts a draw with the typed code when there is
 * one, and it closes the dialog in every case.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.a21.client424686.MyCouponActivity;

public final class CouponExchangeListener implements View.OnClickListener {

	private MyCouponActivity activity;
	private EditText text;
	private Dialog dialog;

	public CouponExchangeListener(MyCouponActivity activity, EditText text,
			Dialog dialog) {
		this.activity = activity;
		this.text = text;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Empty input starts no draw, but the dismiss call below still runs.
		if (text.getText().length() > 0
				&& !text.getText().equals("")) {
			MyCouponActivity.drawCoupon(activity, text.getText().toString());
		}
		dialog.dismiss();
	}

}
