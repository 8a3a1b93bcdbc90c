/*
 * Starts loading older message history on a new thread when the list shows its top row, fewer
 * pages are loaded than exist, and no load is already running.
 */
package unnamed;

import android.widget.AbsListView;

import cn.a21.client424686.view.WeShopMessageHistroyListView;

public final class HistoryScrollListener implements AbsListView.OnScrollListener {
    private WeShopMessageHistroyListView view;

    public HistoryScrollListener(WeShopMessageHistroyListView view) {
        this.view = view;
    }

    @Override
    public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (WeShopMessageHistroyListView.getPage(view) < WeShopMessageHistroyListView.getPageCount(view) &&
                !WeShopMessageHistroyListView.isLoading(view)
                && firstVisibleItem == 0) {
            // The loading flag is set before the thread starts, so further onScroll calls during
            // the load don't start a second one.
            WeShopMessageHistroyListView.setLoading(view);
            new Thread(WeShopMessageHistroyListView.getLoadTask(view)).start();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
