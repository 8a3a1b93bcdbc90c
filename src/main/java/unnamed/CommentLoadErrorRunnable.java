/*
 * Posted to the UI thread when loading a comment page throws. It shows the exception's message
 * through showMessage; that message is null when the exception has none.
 */
package unnamed;

import cn.a21.client424686.view.WeShopCommentListView;

final class CommentLoadErrorRunnable implements Runnable {
	
	private CommentLoadRunnable parent;
	
	private Exception exception;

	CommentLoadErrorRunnable(CommentLoadRunnable parent, Exception exception) {
		this.parent = parent;
		this.exception = exception;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(parent.view, WeShopCommentListView.getActivity(parent.view), exception.getMessage());
	}
}
