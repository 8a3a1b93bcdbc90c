/*
 * Runs on the UI thread after the approval request throws, and only dismisses the loading dialog
 * that the approval tap showed, with no message.
 */
package unnamed;

import cn.a21.client424686.view.WeShopCommentListView;

final class CommentApproveErrorRunnable implements Runnable {
	
	private CommentApproveRunnable parent;

	CommentApproveErrorRunnable(CommentApproveRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getLoadingDialog(parent.parent.adapter.view).dismiss();
	}
}
