/*
 * Ends an update check that found no newer version: dismisses the activity's loading dialog, then
 * shows the reply status's own message and passes that status to ActionDispatcher.showMessage.
 */
package unnamed;

import cn.a21.client424686.OptionListActivity;

/**
 * No newer version: shows the backend's notice.
 */
final class UpdateNoticeTask implements Runnable
{
	private UpdateCheckTask task;
	private UpdateResult result;

	UpdateNoticeTask(UpdateCheckTask task, UpdateResult result)
	{
		this.task = task;
		this.result = result;
	}

	@Override
	public void run()
	{
		OptionListActivity.getLoadingDialog(task.buttonListener.owner.activity).dismiss();
		ActionDispatcher.showMessage(task.buttonListener.owner.activity, result.status.message, result.status);
	}
}
