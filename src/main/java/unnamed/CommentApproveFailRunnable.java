/*
 * Posted to the UI thread when the approval reply reports failure. It dismisses the loading
 * dialog, then briefly toasts the server's status message.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.view.WeShopCommentListView;

final class CommentApproveFailRunnable implements Runnable {
	
	private CommentApproveRunnable parent;
	
	private ReplyStatus result;

	CommentApproveFailRunnable(CommentApproveRunnable parent, ReplyStatus result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getLoadingDialog(parent.parent.adapter.view).dismiss();
		Toast.makeText(parent.parent.adapter.view.getContext(), result.message, Toast.LENGTH_SHORT).show();
	}
}
