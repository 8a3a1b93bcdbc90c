/*
 * Dialog button handler that only dismisses the dialog it was pressed in; the list view passed in
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopCommentListView;

public final class DialogDismissListener5 implements DialogInterface.OnClickListener {
	
	public DialogDismissListener5(WeShopCommentListView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
