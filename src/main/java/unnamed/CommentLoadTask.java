package unnamed;

import android.widget.Toast;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * Background job that switches the comment list between all comments and the user's own comments,
 * then loads page 1 with 20 items.
 */
public final class CommentLoadTask implements Runnable {
	final WeShopCommentListView commentList;
	public CommentLoadTask(WeShopCommentListView view) {
		this.commentList = view;
	}

	@Override
	public final void run() {
		try {
		CommentPage commentPage = null;
		// toggles between all comments and only the user's own ones
		if (WeShopCommentListView.isSelfOnly(commentList)) {
			WeShopCommentListView.getActionItem(commentList).target = WeShopCommentListView.getBaseUrl(commentList);
			commentPage = ApiClient.fetchComments(WeShopCommentListView.getActivity(commentList),
					WeShopCommentListView.getActionItem(commentList).target, 1, 20);
			WeShopCommentListView.setSelfOnly(commentList, false);
		} else {
			WeShopCommentListView.getActionItem(commentList).target = WeShopCommentListView.getBaseUrl(commentList)
					+ "&self=1";
			commentPage = ApiClient.fetchComments(WeShopCommentListView.getActivity(commentList),
					WeShopCommentListView.getActionItem(commentList).target, 1, 20);
			WeShopCommentListView.setSelfOnly(commentList, true);
		}

		// On a failed status the list and the flag stay as they were, and the loading dialog
		// closes.
		if (commentPage.status.success) {
			WeShopCommentListView.setPageCount(commentList, commentPage.pageInfo.totalPages);
			WeShopCommentListView.setPageIndex(commentList, commentPage.pageInfo.currentPage);
			// Marks the last page so the footer stops asking for more. For example, page 3 of 3
			// sets isLastPage.
			if (WeShopCommentListView.getPageIndex(commentList) == WeShopCommentListView.getPageCount(commentList)) {
				WeShopCommentListView.getListView(commentList).isLastPage = true;
			} else {
				WeShopCommentListView.getListView(commentList).isLastPage = false;
			}

			// The list is replaced only when the new page has items. Otherwise the URL and the
			// self-only flag return to all comments, and the UI thread says there are none.
			if (commentPage.comments.size() > 0) {
				final ArrayList<Comment> loaded = commentPage.comments;
				// The rows change on the UI thread, where the list reads them; the adapter and
				// dialog updates follow there too.
				WeShopCommentListView.getUiHandler(commentList).post(new Runnable() {
					public void run() {
						WeShopCommentListView.getComments(commentList).clear();
						for (Comment c : loaded) {
							WeShopCommentListView.getComments(commentList).add(c);
						}
						if (WeShopCommentListView.getAdapter(commentList) != null) {
							new CommentLoadDoneTask(CommentLoadTask.this).run();
						}
					}
				});
			} else {
				WeShopCommentListView.getActionItem(commentList).target = WeShopCommentListView.getBaseUrl(commentList);
				WeShopCommentListView.setSelfOnly(commentList, false);
				WeShopCommentListView.getUiHandler(commentList).post(new Runnable() {
					public void run() {
						WeShopCommentListView.getLoadingDialog(commentList).dismiss();
						WeShopCommentListView.getToggleImage(commentList).setImageResource(R.drawable.com_comment);
						Toast.makeText(
								WeShopCommentListView.getActivity(commentList),
								WeShopCommentListView.getActivity(commentList).getResources().getString(
										R.string.comment_list_no_more), Toast.LENGTH_SHORT).show();
					}
				});
			}
		} else {
			WeShopCommentListView.setSelfOnly(commentList, !WeShopCommentListView.isSelfOnly(commentList));
			WeShopCommentListView.getUiHandler(commentList).post(new CommentLoadFailTask(this));
		}
		} catch(Exception e) {
			e.printStackTrace();
			// Dismisses the loading dialog even when the load throws.
			WeShopCommentListView.getUiHandler(commentList).post(new CommentLoadFailTask(this));
		}
	}
}
