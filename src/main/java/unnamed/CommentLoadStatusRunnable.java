/*
 * On the UI thread, shows the status message of a comment page that came back with a failed
 * status, read from the list view's stored page.
 */
package unnamed;

import cn.a21.client424686.view.WeShopCommentListView;

final class CommentLoadStatusRunnable implements Runnable {
	
	private CommentLoadRunnable parent;

	CommentLoadStatusRunnable(CommentLoadRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(parent.view, WeShopCommentListView.getActivity(parent.view), WeShopCommentListView.getCommentPage(parent.view).status.message);
	}
}
