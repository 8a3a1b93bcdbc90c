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
			WeShopCommentListView.getActionItem(commentList).url = WeShopCommentListView.getBaseUrl(commentList);
			commentPage = ApiClient.fetchComments(WeShopCommentListView.getActivity(commentList),
					WeShopCommentListView.getActionItem(commentList).url, 1, 20);
			WeShopCommentListView.setSelfOnly(commentList, false);
		} else {
			WeShopCommentListView.getActionItem(commentList).url = WeShopCommentListView.getBaseUrl(commentList)
					+ "&self=1";
			commentPage = ApiClient.fetchComments(WeShopCommentListView.getActivity(commentList),
					WeShopCommentListView.getActionItem(commentList).url, 1, 20);
			WeShopCommentListView.setSelfOnly(commentList, true);
		}

		// On a failed status nothing changes: the list, the flag and the loading dialog all stay
		// as they are.
		if (commentPage.status.success) {
			WeShopCommentListView.setPageCount(commentList, commentPage.pageInfo.pageCount);
			WeShopCommentListView.setPage(commentList, commentPage.pageInfo.page);
			// Marks the last page so the footer stops asking for more. For example, page 3 of 3
			// sets noMoreData.
			if (WeShopCommentListView.getPage(commentList) == WeShopCommentListView.getPageCount(commentList)) {
				WeShopCommentListView.getLoadMoreFooter(commentList).noMoreData = true;
			} else {
				WeShopCommentListView.getLoadMoreFooter(commentList).noMoreData = false;
			}

			// The list is replaced only when the new page has items. Otherwise the URL returns to
			// the unfiltered one, but the self-only flag keeps its new value.
			if (commentPage.items.size() > 0) {
				WeShopCommentListView.getComments(commentList).clear();

				for (Comment c : (ArrayList<Comment>) commentPage.items) {
					WeShopCommentListView.getComments(commentList).add(c);
				}

				if (WeShopCommentListView.getAdapter(commentList) != null) {
					// Adapter and dialog updates must run on the UI thread, so they are posted to
					// the handler.
					WeShopCommentListView.getUiHandler(commentList).post(new CommentLoadDoneTask(this));
				}
			} else {
				WeShopCommentListView.getActionItem(commentList).url = WeShopCommentListView.getBaseUrl(commentList);
				Toast.makeText(
						WeShopCommentListView.getActivity(commentList),
						WeShopCommentListView.getActivity(commentList).getResources().getString(
								R.string.comment_list_no_more), 0).show();
			}
		}
		} catch(Exception e) {
			e.printStackTrace();
			// Dismisses the loading dialog even when the load throws.
			WeShopCommentListView.getUiHandler(commentList).post(new CommentLoadFailTask(this));
		}
	}
}
