/*
 * Runs on the UI thread when a delete request returns a failed status, and passes the reply's
 * message to the list view's showMessage.
 */
package unnamed;

import cn.a21.client424686.view.WeShopCommentListView;

final class CommentDeleteFailRunnable implements Runnable {
	
	private CommentDeleteRunnable parent;
	
	private ReplyStatus result;

	CommentDeleteFailRunnable(CommentDeleteRunnable parent, ReplyStatus result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(parent.parent.adapter.view, parent.parent.adapter.activity, result.message);
	}
}
