/*
 * Asks the user to confirm the payment in an alert dialog. OK hands over to
 * PayResultIntentListener, while Cancel has no listener and only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.a21.client424686.R;
import cn.a21.client424686.WeShopPayActivity;

public final class PayConfirmClickListener implements View.OnClickListener {
	final WeShopPayActivity activity;

	public PayConfirmClickListener(WeShopPayActivity aa) {
		this.activity = aa;
	}
	
	public final void onClick(View v) {
		new AlertDialog.Builder(this.activity)
			.setIcon(R.drawable.icon_dialog_alert)
			.setTitle(R.string.prompt)
			.setMessage(R.string.pay_confirm)
			.setPositiveButton(R.string.button_ok, new PayResultIntentListener(this))
			.setNegativeButton(R.string.button_cancel, null)
			.show();
	}
}
