/*
 * Readies the comment input for a reply to the tapped comment. It frames and focuses the field,
 * fills it with an "@nickname:" prefix and puts the cursor after it. It then opens the soft
 * keyboard and records the target user and comment ids on the list view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.a21.client424686.view.WeShopCommentListView;

final class CommentReplyClickListener implements View.OnClickListener {
	
	private CommentAdapter adapter;
	
	private Comment comment;
	
	private int position;

	CommentReplyClickListener(CommentAdapter adapter, Comment comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		WeShopCommentListView.getCommentInput(adapter.view).setBackgroundResource(R.drawable.light_gray_frame);
		WeShopCommentListView.getCommentInput(adapter.view).requestFocus();
		WeShopCommentListView.setReplyPrefix(adapter.view, "@" + this.comment.nickname + ":");
		WeShopCommentListView.getCommentInput(adapter.view).setText(WeShopCommentListView.getReplyPrefix(adapter.view));
		// The prefix length is 2 plus the nickname length, so the cursor lands at its end; for
		// nickname "ann" the prefix "@ann:" gives 5.
		WeShopCommentListView.getCommentInput(adapter.view).setSelection(2 + this.comment.nickname.length());
		// "input_method" is the service name behind Context.INPUT_METHOD_SERVICE.
		InputMethodManager imm = (InputMethodManager)WeShopCommentListView.getCommentInput(adapter.view).getContext().getSystemService("input_method");
		imm.showSoftInput(WeShopCommentListView.getCommentInput(adapter.view), 0);
		// Both ids come from the item at the position captured when the row was bound.
		WeShopCommentListView.setReplyUserId(adapter.view, ((Comment)adapter.items.get(this.position)).userId);
		WeShopCommentListView.setReplyCommentId(adapter.view, ((Comment)adapter.items.get(this.position)).id);
	}
}
