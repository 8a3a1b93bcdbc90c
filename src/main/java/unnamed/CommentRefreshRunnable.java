package unnamed;

import cn.a21.client424686.view.WeShopCommentListView;

/**
 * Reloads page 1 of flash comments, 20 per page, and replaces the current items.
 */
public final class CommentRefreshRunnable implements Runnable {
	
	private WeShopCommentListView view;

	public CommentRefreshRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			CommentPage page = ApiClient.getFlashComments(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).params, 1, 20);
			// The success test reads the page stored in the view, not the page fetched on the line
			// above.
			if (WeShopCommentListView.getCommentPage(view).status.success) {
				// Items are cleared before the new page is stored, so finishing the load appends
				// only the new page.
				WeShopCommentListView.getItems(view).clear();
				WeShopCommentListView.setPage(view, page);
				WeShopCommentListView.onLoadFinished(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
