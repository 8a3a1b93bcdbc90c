/*
 * Posted to the options screen's handler when logout is refused or throws. It shows the
 * logout_fail text as a short toast and closes the loading dialog opened by LogoutConfirmListener.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.OptionListActivity;
import cn.a21.client424686.R;

final class LogoutFailTask implements Runnable {
	private LogoutTask task;

	/**
	 * 构造
	 * 
	 */
	LogoutFailTask(LogoutTask task) {
		super();
		this.task = task;
	}

	/**
	 * 
	 * 注销失败提示
	 * 
	 */
	@Override
	public final void run() {
		Toast.makeText(
				this.task.confirmListener.buttonListener.owner.activity,
				this.task.confirmListener.buttonListener.owner.activity
						.getString(R.string.logout_fail),
				Toast.LENGTH_SHORT).show();
		OptionListActivity.getLoadingDialog(
				this.task.confirmListener.buttonListener.owner.activity).dismiss();
	}
}
