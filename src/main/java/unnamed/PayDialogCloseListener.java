/*
 * Negative-button handler for the pay dialog. It closes the dialog, sets the pay screen's result
 * to payParams.uiControl and finishes the screen, the same exit a completed payment takes.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.PaylistActivity;

public final class PayDialogCloseListener implements DialogInterface.OnClickListener {

	private PaylistActivity activity;
	
	public PayDialogCloseListener(PaylistActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.setResult(this.activity.payParams.uiControl);
		this.activity.finish();
	}

}
