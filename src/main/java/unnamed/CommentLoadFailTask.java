/*
 * Closes the loading dialog after a failed comment load; CommentLoadTask posts it, and nothing
 * else changes.
 */
package unnamed;

import cn.a21.client424686.view.WeShopCommentListView;

final class CommentLoadFailTask implements Runnable {
	private CommentLoadTask task;

	CommentLoadFailTask(CommentLoadTask loadTask) {
		this.task = loadTask;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getLoadingDialog(task.commentList).dismiss();
	}
}
