package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopCommentListView;

/**
 * Sends an approval for a comment on a new thread. A loading dialog is shown first.
 */
final class CommentApproveClickListener implements View.OnClickListener {
	
	final CommentAdapter adapter;
	
	final Comment comment;
	
	final CommentViewHolder holder;

	CommentApproveClickListener(CommentAdapter adapter, Comment comment, CommentViewHolder holder) {
		this.adapter = adapter;
		this.comment = comment;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// The dialog shows only when the thread that dismisses it starts: offline, the tap does
		// nothing.
		if (DeviceUtil.isNetworkAvailable(adapter.activity)) {
			WeShopCommentListView.getLoadingDialog(adapter.view).show();
			new Thread(new CommentApproveRunnable(this)).start();
		}
	}
}
