/*
 * Posts the text from the comment input for the item named in the action target. It clears the
 * reply ids when the reply prefix is gone, then posts the success or fail task to the UI handler.
 */
package unnamed;

import cn.a21.client424686.view.WeShopCommentListView;

public final class CommentSubmitTask implements Runnable {
	final WeShopCommentListView commentList;
	public CommentSubmitTask(WeShopCommentListView view) {
		this.commentList = view;
	}

	@Override
	public final void run() {
		try {
		String uriStr = WeShopCommentListView.getActionItem(commentList).target;
		// The target must have at least three '&'-separated parts. The value after '=' in the
		// second is the item id and in the third the type; for example "x?a=1&id=42&type=3" gives
		// 42 and 3.
		String[] params = uriStr.split("&");
		String id = params[1].split("=")[1];
		long itemId = Long.parseLong(id);
		String typeid = params[2].split("=")[1];
		long type = Long.parseLong(typeid);
		// drop the reply target once its prefix was removed from the input
		if (WeShopCommentListView.getReplyPrefix(commentList) == null
				|| WeShopCommentListView.getCommentInput(commentList).getText().toString()
						.indexOf(WeShopCommentListView.getReplyPrefix(commentList)) == -1) {
			WeShopCommentListView.setReplyCommentId(commentList, 0L);
			WeShopCommentListView.setReplyUserId(commentList, 0L);
		}

		// Ids are 0 for a plain comment and keep the reply target only while its prefix remains in
		// the text.
		CommentUploadResult res = ApiClient.postComment(WeShopCommentListView.getActivity(commentList),
				itemId,
				WeShopCommentListView.getCommentInput(commentList).getText().toString(),
				WeShopCommentListView.getReplyCommentId(commentList),
				WeShopCommentListView.getReplyUserId(commentList), type, "", "");
		if (res.status.success) {
			WeShopCommentListView.getUiHandler(commentList).post(new CommentSubmitSuccessTask(this, res));
		} else {
			WeShopCommentListView.getUiHandler(commentList).post(new CommentSubmitFailTask(this, res));
		}
		} catch(Exception e) {
			// Parse or network errors are only logged; no task is posted, so the input and the
			// list stay as they were.
			e.printStackTrace();
		}
	}
}
