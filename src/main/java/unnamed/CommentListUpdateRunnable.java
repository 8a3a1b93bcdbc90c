/*
 * Merges the last fetched comment page into the list view's shared comment list on the UI thread,
 * then clears the loading flag. On a refresh the list is emptied before the merge.
 */
package unnamed;

import cn.a21.client424686.view.WeShopCommentListView;

import java.util.Iterator;

public final class CommentListUpdateRunnable implements Runnable {
	
	private WeShopCommentListView view;

	public CommentListUpdateRunnable(WeShopCommentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (WeShopCommentListView.isRefreshing(view) == true) {
			WeShopCommentListView.getComments(view).clear();
		}
		if (WeShopCommentListView.getCommentPage(view).comments.size() > 0) {
			Iterator<Comment> i = WeShopCommentListView.getCommentPage(view).comments.iterator();
			while (i.hasNext()) {
				Comment c = i.next();
				WeShopCommentListView.getComments(view).add(c);
			}
			// Page 1 builds a new CommentAdapter over the shared comment list and attaches it to
			// the list view. Later pages append to that same list, so the existing adapter is only
			// notified.
			if (WeShopCommentListView.getPageIndex(view) > 1) {
				WeShopCommentListView.getAdapter(view).notifyDataSetChanged();
			} else {
				WeShopCommentListView.setAdapter(view, new CommentAdapter(view, WeShopCommentListView.getActivity(view), WeShopCommentListView.getScrollTracker(view), WeShopCommentListView.getComments(view)));
				WeShopCommentListView.getListView(view).setAdapter(WeShopCommentListView.getAdapter(view));
			}
		} else {
			// No comments: the list is told, as a refresh may have emptied it.
			WeShopCommentListView.getAdapter(view).notifyDataSetChanged();
		}
		WeShopCommentListView.setLoading(view, false);
	}
}
