/*
 * Watches scrolling of the nearby-shops list. While the scroll state is nonzero it hides the
 * search cursor, and it restores the hint and icon if the box is empty. When the list's end comes
 * into view it starts a load of the next page.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopAroundView;

public final class AroundScrollListener implements ListScrollListener {
	private WeShopAroundView owner;
	public AroundScrollListener(WeShopAroundView view) {
		this.owner = view;
	}
	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		ApiClient.logDebug("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getScrollListener(owner).getScrollState());
		if (WeShopAroundView.getScrollListener(owner).getScrollState() > 0) {
			WeShopAroundView.getSearchInput(owner).setCursorVisible(false);
			if (WeShopAroundView.getSearchInput(owner).getText().toString().equals("")) {
				WeShopAroundView.getSearchInput(owner).setHint(R.string.ui_menu_sub_search);
				WeShopAroundView.getSearchIcon(owner).setVisibility(View.VISIBLE);
			}
		}
		// load the next page once the end of the list is reached
		if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount
				&& firstVisibleItem != WeShopAroundView.getLastItemIndex(owner)) {
			// Recording the position stops repeated scroll events at the same end from loading
			// twice; AroundPageRewindListener resets it to -1 after a failure.
			WeShopAroundView.setLastItemIndex(owner, firstVisibleItem);
			if (WeShopAroundView.getPage(owner) < WeShopAroundView.getPageCount(owner) && !WeShopAroundView.isLoading(owner)) {
				WeShopAroundView.setRefresh(owner, false);
				// nextPage runs before the thread starts, because the load task reads the page
				// when it runs.
				WeShopAroundView.nextPage(owner);
				(new Thread(WeShopAroundView.getLoadTask(owner))).start();
			}
		}
	}
}
