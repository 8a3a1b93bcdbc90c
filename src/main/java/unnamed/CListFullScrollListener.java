/*
 * Starts loading the next page when a scroll reaches the last row, pages remain and no load is
 * running.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.CListFullView;

public final class CListFullScrollListener implements ListScrollListener {

    private CListFullView view;

    public CListFullScrollListener(CListFullView view) {
        this.view = view;
    }

    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount,
                  int totalItemCount) {
        // 不加判断的话，在初始化列表的时候，也会加载更多的
        if (visibleItemCount < totalItemCount
                && ((firstVisibleItem + visibleItemCount) == totalItemCount)
                && firstVisibleItem != CListFullView.getLastFirstVisible(view)) {
            // Recording the first visible row stops repeat events at the same position, for
            // example first 20, 10 visible, 30 total, from firing again; it is recorded even when
            // no load starts.
            CListFullView.setLastFirstVisible(view, firstVisibleItem);
            if (CListFullView.getPage(view) < CListFullView
                    .getPageCount(view) && !CListFullView.isLoading(view)) {
                // Clearing refresh makes the update task append the new page instead of clearing
                // the lists.
                CListFullView.setRefresh(view, false);
                // 加载下一页
                // 显示"加载更多"标志
                CListFullView.prepareLoadMore(view);
                CListFullView.getFooterView(view).setVisibility(View.VISIBLE);
                // The shared load task runs on its own thread; the footer stays visible until the
                // update task hides it.
                new Thread(CListFullView.getLoadTask(view)).start();
            }
        }
    }

}
