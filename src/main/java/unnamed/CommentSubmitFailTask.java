/*
 * Shows the server's status message for a rejected comment post; the comment input keeps its text
 * for another try.
 */
package unnamed;

import cn.a21.client424686.view.WeShopCommentListView;

final class CommentSubmitFailTask implements Runnable {
	private CommentSubmitTask task;
	private CommentUploadResult result;

	CommentSubmitFailTask(CommentSubmitTask submitTask, CommentUploadResult uploadResult) {
		this.task = submitTask;
		this.result = uploadResult;
	}

	@Override
	public final void run() {
		WeShopCommentListView.showMessage(task.commentList,
				WeShopCommentListView.getActivity(task.commentList), result.status.message);
	}
}
