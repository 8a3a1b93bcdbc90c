/*
 * Runs a comment delete request off the UI thread. It posts either the failure message runnable or
 * the fade-out removal runnable to the list view's UI handler.
 */
package unnamed;

import cn.a21.client424686.view.WeShopCommentListView;

final class CommentDeleteRunnable implements Runnable {
	
	final CommentDeleteClickListener parent;

	CommentDeleteRunnable(CommentDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			ReplyStatus apiResult = ApiClient.deleteComment(parent.adapter.activity, parent.comment.id);
			if (apiResult.success == false) {
				WeShopCommentListView.getUiHandler(parent.adapter.view).post(new CommentDeleteFailRunnable(this, apiResult));
			} else {
				WeShopCommentListView.getUiHandler(parent.adapter.view).post(new CommentRemoveAnimationRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
