package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.a21.client424686.view.CListFullView;

/**
 * Shows the message of the exception that stopped a list load as a short toast, and ends the load.
 */
final class LoadErrorTask implements Runnable
{
	private CListFullLoadTask task;
	private Exception exception;

	LoadErrorTask(CListFullLoadTask task, Exception exception)
	{
		this.task = task;
		this.exception = exception;
	}

	/**
	 * Touches views, so it must run on the UI thread. The footer is hidden and the refresh ended
	 * before the toast.
	 */
	public void run()
	{
		CListFullView.getFooterView(task.view).setVisibility(View.GONE);
		CListFullView.finishRefresh(task.view);
		// String.valueOf turns a null message into the text "null" instead of throwing.
		Toast.makeText(CListFullView.getOwnerContext(task.view), String.valueOf(exception.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
