/*
 * Runnable posted when a list fetch reports failure; it shows the server's status message as a
 * toast on the list's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.view.MListView;

final class StatusMessageToast implements Runnable {
	
	private MListViewLoadTask task;
	
	StatusMessageToast(MListViewLoadTask task) {
		this.task = task;
	}
	
	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(task.listView), MListView.getListResult(task.listView).status.message, Toast.LENGTH_SHORT).show();
	}
}
