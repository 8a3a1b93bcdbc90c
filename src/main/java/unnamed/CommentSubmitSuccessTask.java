/*
 * Applies a successful comment post. It hides the keyboard and empties the input, unfocusing it
 * and restoring its default background. It then puts the returned comment at the top of the list
 * and refreshes the adapter.
 */
package unnamed;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopCommentListView;

final class CommentSubmitSuccessTask implements Runnable {
	private CommentSubmitTask task;
	private CommentUploadResult result;

	CommentSubmitSuccessTask(CommentSubmitTask submitTask, CommentUploadResult uploadResult) {
		this.task = submitTask;
		this.result = uploadResult;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getInputManager(task.commentList).hideSoftInputFromWindow(
				WeShopCommentListView.getCommentInput(task.commentList).getWindowToken(), 0);
		WeShopCommentListView.getCommentInput(task.commentList).setText("");
		WeShopCommentListView.getCommentInput(task.commentList).setBackgroundResource(
				R.drawable.custom_input);
		WeShopCommentListView.getCommentInput(task.commentList).clearFocus();
		// Index 0 puts the new comment first, ahead of the loaded ones.
		WeShopCommentListView.getComments(task.commentList).add(0, result.comment);
		WeShopCommentListView.getAdapter(task.commentList).notifyDataSetChanged();
	}
}
