/*
 * Click handler for the reply list's message row. It shows the detail view's progress dialog, then
 * runs the view's retry Runnable on a new background thread.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeiboDetailPageView;

final class RetryLoadClickListener implements View.OnClickListener {
	
	private ReplyListAdapter adapter;
	
	RetryLoadClickListener(ReplyListAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onClick(View v) {
		WeiboDetailPageView.getProgressDialog(adapter.detailView).show();
		new Thread(WeiboDetailPageView.getRetryRunnable(adapter.detailView)).start();
	}
}
