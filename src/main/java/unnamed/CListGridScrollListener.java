/*
 * Starts the next page load for the image and text grid when scrolling reaches the last row, pages
 * remain and no load is running. All conditions sit in one test, so the last first-visible row is
 * recorded only when a load actually starts.
 */
package unnamed;

import android.widget.AbsListView;

import cn.a21.client424686.view.CListGridImgTxtView;

public final class CListGridScrollListener implements AbsListView.OnScrollListener {

    private CListGridImgTxtView view;

    public CListGridScrollListener(CListGridImgTxtView view) {
        this.view = view;
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // 不加判断的话，在初始化列表的时候，也会加载更多的
        if (visibleItemCount < totalItemCount
                && ((firstVisibleItem + visibleItemCount) == totalItemCount)
                && firstVisibleItem != CListGridImgTxtView.getLastFirstVisible(this.view)
                && CListGridImgTxtView.getPage(this.view) < CListGridImgTxtView
                .getPageCount(this.view)
                && !CListGridImgTxtView.isLoading(this.view)) {
            // Example: first 12, 8 visible and 20 total is the bottom; on page 1 of 3 this records
            // 12 and starts a load.
            CListGridImgTxtView.setLastFirstVisible(this.view, firstVisibleItem);
            CListGridImgTxtView.setRefresh(this.view, false);
            // 加载下一页
            CListGridImgTxtView.prepareLoadMore(this.view);
            // A progress dialog is shown while the load task runs on its own thread.
            CListGridImgTxtView.getProgressDialog(this.view).show();
            new Thread(CListGridImgTxtView.getLoadTask(this.view)).start();
        }
    }

    /**
     * Scroll state changes need no handling here.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
