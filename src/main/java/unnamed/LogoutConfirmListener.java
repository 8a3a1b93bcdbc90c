/*
 * Confirm handler for the logout dialog. It shows the options screen's loading dialog, then runs
 * LogoutTask on a new thread. LogoutSuccessTask or LogoutFailTask closes that dialog later.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.OptionListActivity;

final class LogoutConfirmListener implements
		DialogInterface.OnClickListener {
	/**
	 * Package-private so that LogoutTask and the result tasks can reach the options screen through
	 * this listener.
	 */
	final LogoutButtonListener buttonListener;

	/**
	 * 构造
	 * 
	 */
	LogoutConfirmListener(LogoutButtonListener buttonListener) {
		super();
		this.buttonListener = buttonListener;
	}

	/**
	 * 
	 * 开新线程注销，用户等待
	 * 
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getLoadingDialog(this.buttonListener.owner.activity).show();
		new Thread(new LogoutTask(this)).start();
	}
}
