/*
 * Dialog button handler that closes the dialog whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopEvaluationView;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
	/**
	 * The evaluation view is accepted but not kept.
	 */
	public DismissDialogListener(WeShopEvaluationView evaluationView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
