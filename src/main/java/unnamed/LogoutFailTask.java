package unnamed;

import android.widget.Toast;

import cn.a21.client424686.OptionListActivity;
import cn.a21.client424686.R;

/**
 * Runs on the UI thread when the server rejects logout; the screen stays open.
 */
final class LogoutFailTask implements Runnable {
	private LogoutTask holder;

	/**
	 * 构造
	 * 
	 */
	LogoutFailTask(LogoutTask holder) {
		super();
		this.holder = holder;
	}

	/**
	 * 
	 * 注销失败提示
	 * 
	 */
	@Override
	public final void run() {
		Toast.makeText(
				this.holder.holder.holder.owner.activity,
				this.holder.holder.holder.owner.activity
						.getString(R.string.logout_fail),
				Toast.LENGTH_SHORT).show();
		// Dismissing here ends the wait started by the confirm listener.
		OptionListActivity.getLoadingDialog(
				this.holder.holder.holder.owner.activity).dismiss();
	}
}
