/*
 * Reports a failed update check: dismisses the loading dialog that UpdateButtonListener showed for
 * the owning activity, then shows the network_error string through ActionDispatcher.showMessage
 * with no status attached.
 */
package unnamed;

import cn.a21.client424686.OptionListActivity;
import cn.a21.client424686.R;

/**
 * The update check failed: shows the network error.
 */
final class UpdateErrorTask implements Runnable
{
	private UpdateCheckTask task;
	private Exception error;

	UpdateErrorTask(UpdateCheckTask task, Exception error)
	{
		this.task = task;
		this.error = error;
	}

	@Override
	public void run()
	{
		OptionListActivity.getLoadingDialog(task.buttonListener.owner.activity).dismiss();
		ActionDispatcher.showMessage(task.buttonListener.owner.activity, task.buttonListener.owner.activity.getString(R.string.network_error), null);
	}
}
