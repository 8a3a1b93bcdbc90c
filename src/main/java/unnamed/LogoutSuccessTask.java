/*
 * Posted to the options screen's handler after the server accepts the logout. It clears the local
 * login state, sets a result for the caller and tells the user. It then finishes the screen and
 * closes the loading dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.a21.client424686.MyApplication;
import cn.a21.client424686.OptionListActivity;
import cn.a21.client424686.R;

final class LogoutSuccessTask implements Runnable {
	private LogoutTask task;

	/**
	 * 构造
	 * 
	 */
	LogoutSuccessTask(LogoutTask task) {
		super();
		this.task = task;
	}

	/**
	 * 
	 * 注销成功后返回结果并关闭界面
	 * 
	 */
	@Override
	public final void run() {
		// Signs out first (as the account page's logout does), so nothing run after this still sees a logged-in state.
		MyApplication.signOut();
		// Overwrites the saved loginstr in the login preferences with an empty string and commits
		// the change synchronously.
		this.task.confirmListener.buttonListener.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", "").commit();
		Intent intent = new Intent();
		intent.putExtra("isFromUserInfo",
				this.task.confirmListener.buttonListener.owner.activity.isFromUserInfo);
		// Returns result code 10099, with the screen's isFromUserInfo flag carried as an extra.
		this.task.confirmListener.buttonListener.owner.activity.setResult(
				10099, intent);
		Toast.makeText(
				this.task.confirmListener.buttonListener.owner.activity,
				this.task.confirmListener.buttonListener.owner.activity
						.getString(R.string.logout_success),
				Toast.LENGTH_SHORT).show();
		this.task.confirmListener.buttonListener.owner.activity.finish();
		OptionListActivity.getLoadingDialog(
				this.task.confirmListener.buttonListener.owner.activity).dismiss();
	}
}
