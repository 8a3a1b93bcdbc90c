/*
 * Its run reloads the comment list of the view it was given, on whichever thread runs it.
 */
package unnamed;

import cn.a21.client424686.view.WeShopCommentListView;

public final class CommentRefreshTask implements Runnable {
	private WeShopCommentListView commentList;
	public CommentRefreshTask(WeShopCommentListView view) {
		this.commentList = view;
	}

	@Override
	public final void run() {
		WeShopCommentListView.reloadComments(commentList);
	}
}
