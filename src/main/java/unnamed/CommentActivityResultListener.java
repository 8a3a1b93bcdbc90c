/*
 * Reloads the comment list when any started activity returns result code 222, whatever the request
 * code; all other results are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.a21.client424686.view.WeShopCommentListView;

public final class CommentActivityResultListener implements ActivityResultListener {
	private WeShopCommentListView commentList;
	public CommentActivityResultListener(WeShopCommentListView view) {
		this.commentList = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 222) {
			WeShopCommentListView.reloadComments(this.commentList);
		}
	}
}
