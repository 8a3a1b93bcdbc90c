/*
 * Dialog button listener that dismisses the dialog reporting the click, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopOrderDetailPage;

public final class OrderDetailDismissListener implements DialogInterface.OnClickListener {
	public OrderDetailDismissListener(WeShopOrderDetailPage page) {
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int number) {
		dialogInterface.dismiss();
	}
}
