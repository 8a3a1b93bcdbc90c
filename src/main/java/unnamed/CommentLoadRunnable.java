package unnamed;

import cn.a21.client424686.view.WeShopCommentListView;

/**
 * Loads one page of 20 comments for the view's current page index. It picks flash comments for
 * action type 222 and shop comments otherwise.
 */
public final class CommentLoadRunnable implements Runnable {
	
	final WeShopCommentListView view;

	public CommentLoadRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// The loading flag is set before the request. A failed status and the catch clause clear
		// it, so the footer can ask again.
		WeShopCommentListView.setLoading(view, true);
		try {
			if (WeShopCommentListView.getActionItem(view).actionType == 222) {
				WeShopCommentListView.setPage(view, ApiClient.getFlashComments(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).actionParam, WeShopCommentListView.getPageIndex(view), 20));
			} else {
				WeShopCommentListView.setPage(view, ApiClient.getShopComments(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).actionParam, WeShopCommentListView.getPageIndex(view), 20));
			}
			// This branch runs when the status is not successful. It posts the status message to
			// the UI thread.
			if (!WeShopCommentListView.getCommentPage(view).status.success) {
				WeShopCommentListView.setLoading(view, false);
				WeShopCommentListView.getUiHandler(view).post(new CommentLoadStatusRunnable(this));
			} else {
				WeShopCommentListView.setTotalCount(view, WeShopCommentListView.getCommentPage(view).pageInfo.totalCount);
				WeShopCommentListView.setPageCount(view, WeShopCommentListView.getCommentPage(view).pageInfo.totalPages);
				// When the page index equals the page count, the list is marked as on its last
				// page. For example, index 3 of 3 sets isLastPage to true.
				if (WeShopCommentListView.getPageIndex(view) == WeShopCommentListView.getPageCount(view)) {
					WeShopCommentListView.getListView(view).isLastPage = true;
				} else {
					WeShopCommentListView.getListView(view).isLastPage = false;
				}
				WeShopCommentListView.onLoadFinished(view);
			}
		} catch (Exception e) {
			WeShopCommentListView.setLoading(view, false);
			WeShopCommentListView.getUiHandler(view).post(new CommentLoadErrorRunnable(this, e));
		}
	}
}
