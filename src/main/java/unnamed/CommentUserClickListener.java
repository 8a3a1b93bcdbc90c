/*
 * Opens the commenter's page by dispatching action 200009 with an "&hpUid=" parameter. It does so
 * only when the comment's hpUid is positive and the list's action type isn't 222.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopCommentListView;

final class CommentUserClickListener implements View.OnClickListener {
	
	private CommentAdapter adapter;
	
	private Comment comment;

	CommentUserClickListener(CommentAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public final void onClick(View v) {
		if ((this.comment.hpUid > 0L) && (WeShopCommentListView.getActionItem(adapter.view).actionType != 222)) {
			ActionItem item = new ActionItem();
			item.actionType = 200009;
			item.actionParam = ("&hpUid=" + this.comment.hpUid);
			ActionDispatcher.dispatch(this.adapter.activity, item, null);
		}
	}
}
