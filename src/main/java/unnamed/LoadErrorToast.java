/*
 * Runnable posted by the list load task that shows the caught exception's message as a short toast
 * on the list's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.view.MListView;

final class LoadErrorToast implements Runnable {
	
	private MListViewLoadTask task;
	private Exception exception;
	
	LoadErrorToast(MListViewLoadTask task,Exception exception) {
		this.task = task;
		this.exception = exception;
	}
	
	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(task.listView), exception.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
