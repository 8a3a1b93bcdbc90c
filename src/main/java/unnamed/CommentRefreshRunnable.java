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
			CommentPage page = ApiClient.getFlashComments(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActionItem(view).actionParam, 1, 20);
			if (page.status.success) {
				// The refresh flag makes finishing the load replace the items on the UI thread.
				WeShopCommentListView.setPage(view, page);
				WeShopCommentListView.onLoadFinished(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
