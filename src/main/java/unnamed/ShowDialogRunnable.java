/*
 * Runnable that builds and shows a prepared dialog on whichever thread runs it; the content view
 * argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;

import cn.a21.client424686.view.ContentShowView;

public final class ShowDialogRunnable implements Runnable {
	
	private AlertDialog.Builder builder;
	
	public ShowDialogRunnable(ContentShowView contentView,AlertDialog.Builder builder) {
		this.builder = builder;
	}
	
	@Override
	public final void run() {
		builder.create().show();
	}
}
