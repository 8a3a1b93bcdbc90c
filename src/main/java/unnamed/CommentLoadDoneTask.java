/*
 * Completes a comment load that returned items. It closes the loading dialog, sets the toggle
 * image and refreshes the adapter, running inside the block that CommentLoadTask posts to the UI
 * handler.
 */
package unnamed;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopCommentListView;

final class CommentLoadDoneTask implements Runnable {
	private CommentLoadTask task;

	CommentLoadDoneTask(CommentLoadTask loadTask) {
		this.task = loadTask;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getLoadingDialog(task.commentList).dismiss();
		// CommentLoadTask has flipped the flag by now, so true means the user's own comments were
		// just loaded.
		if (WeShopCommentListView.isSelfOnly(task.commentList)) {
			WeShopCommentListView.getToggleImage(task.commentList).setImageDrawable(
					WeShopCommentListView.getActivity(task.commentList).getResources()
							.getDrawable(R.drawable.com_my_comment));
		} else {
			WeShopCommentListView.getToggleImage(task.commentList)
					.setImageDrawable(
							WeShopCommentListView.getActivity(task.commentList).getResources()
									.getDrawable(R.drawable.com_comment));
		}

		WeShopCommentListView.getAdapter(task.commentList).notifyDataSetChanged();
	}
}
