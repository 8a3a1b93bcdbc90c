/*
 * On the UI thread after a successful approval, dismisses the loading dialog and raises the
 * comment's approval count by one. It shows the new count in the tapped row's holder, then toasts
 * the reply message.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.view.WeShopCommentListView;

final class CommentApproveSuccessRunnable implements Runnable {
	
	private CommentApproveRunnable parent;
	
	private ReplyStatus result;

	CommentApproveSuccessRunnable(CommentApproveRunnable parent, ReplyStatus result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopCommentListView.getLoadingDialog(parent.parent.adapter.view).dismiss();
		// The count is changed on the Comment itself, so later rebinds by the adapter show the new
		// value too.
		parent.parent.comment.approvalCount += 1;
		parent.parent.holder.countText.setText(parent.parent.adapter.activity.getResources().getString(R.string.comment_approval) + " " + parent.parent.comment.approvalCount);
		Toast.makeText(parent.parent.adapter.view.getContext(), result.message, Toast.LENGTH_SHORT).show();
	}
}
