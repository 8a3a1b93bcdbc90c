package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopAroundView;

/**
 * Closes the dialog on any button. The constructor argument is ignored.
 */
public final class DialogDismissListener3 implements DialogInterface.OnClickListener {
	public DialogDismissListener3(WeShopAroundView view) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
