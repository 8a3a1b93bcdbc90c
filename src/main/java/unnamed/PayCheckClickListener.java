/*
 * Dialog button handler that starts a PayCheckTask on a new thread. It passes along the clicked
 * dialog, which PayCompleteRunnable later dismisses, and keeps the index that PayCompleteRunnable
 * sends as ResultCode.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.WeShopPayActivity;

public final class PayCheckClickListener implements DialogInterface.OnClickListener {
	final WeShopPayActivity activity;
	final int index;

	public PayCheckClickListener(WeShopPayActivity aa, int index) {
		this.activity = aa;
		this.index = index;
	}
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(new PayCheckTask(this, dialog)).start();
	}
}
