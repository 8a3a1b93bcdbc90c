/*
 * Applies a loaded page to the full-screen list on the UI thread. In refresh mode both item lists
 * are cleared first; otherwise the kept rows stay and the new ones are appended. Entries take
 * precedence, and elements are used only when the result has no entries. Page 1 gets a new
 * adapter, while later pages update the existing adapter's items. Finally refresh is finished and
 * loading is cleared, so the scroll listener may load again.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.CListFullView;

import java.util.ArrayList;

public final class CListFullUpdateTask implements Runnable {

    private CListFullView view;

    public CListFullUpdateTask(CListFullView view) {
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    public void run() {
        // Hides the footer that the scroll listener showed while the page loaded.
        CListFullView.getFooterView(view).setVisibility(View.GONE);
        // 开始更新列表内容
        if (CListFullView.isRefresh(view)) {
            CListFullView.getListItems(view).clear();
            CListFullView.getElementItems(view).clear();
        } else {
            // When the last kept row is a ListMoreMarker and there is only one page, the adapter
            // is pointed at the list and redrawn before the new rows are added.
            if (CListFullView.getListItems(view).size() > 0
                    && CListFullView.getListItems(view).get(CListFullView.getListItems(view)
                    .size() - 1) instanceof ListMoreMarker
                    && CListFullView.getPageCount(view) == 1) {
                ListEntryAdapter adapter = (ListEntryAdapter) CListFullView.getListView(view)
                        .getAdapter();
                adapter.items = CListFullView.getListItems(view);
                adapter.notifyDataSetChanged();
            }
            // Same check for element rows, using ElementMoreMarker and an ElementAdapter.
            if (CListFullView.getElementItems(view).size() > 0
                    && CListFullView.getElementItems(view).get(CListFullView.getElementItems(view)
                    .size() - 1) instanceof ElementMoreMarker
                    && CListFullView.getPageCount(view) == 1) {
                ElementAdapter adapter = (ElementAdapter) CListFullView.getListView(view)
                        .getAdapter();
                adapter.items = CListFullView.getElementItems(view);
                adapter.notifyDataSetChanged();
            }
        }
        // When both entries and elements are empty, nothing is added, but refresh and loading are
        // still reset at the end.
        if (CListFullView.getResult(view).entries.size() > 0) {
            for (ListEntry action : (ArrayList<ListEntry>) CListFullView
                    .getResult(view).entries) {
                CListFullView.getListItems(view).add(action);
            }
            // From page 2 on, only the existing adapter's items change and it is redrawn; any
            // exception, such as the list holding another adapter type, is swallowed and the
            // adapter is left as it was.
            if (CListFullView.getPage(view) > 1) {
                // 第2页以后的数据
                try {
                    ListEntryAdapter adapter = (ListEntryAdapter) CListFullView.getListView(view)
                            .getAdapter();
                    adapter.items = CListFullView.getListItems(view);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                // 加载第1页的数据
                CListFullView.getListView(view).setAdapter(
                        new ListEntryAdapter(
                                view,
                                CListFullView.getOwnerContext(view),
                                CListFullView.getTitle(view),
                                CListFullView.getListItems(view)));
            }
        } else if (CListFullView.getResult(view).elements.size() > 0) {
            for (ElementEntry action : (ArrayList<ElementEntry>) CListFullView
                    .getResult(view).elements) {
                CListFullView.getElementItems(view).add(action);
            }
            // Same page 2 and later handling for element rows.
            if (CListFullView.getPage(view) > 1) {
                try {
                    ElementAdapter adapter = (ElementAdapter) CListFullView.getListView(view)
                            .getAdapter();
                    adapter.items = CListFullView.getElementItems(view);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                // 加载第1页的数据
                CListFullView.getListView(view).setAdapter(
                        new ElementAdapter(
                                view,
                                CListFullView.getOwnerContext(view),
                                CListFullView.getTitle(view),
                                CListFullView.getElementItems(view)));
            }
        }
        // Loading is cleared last, after every list change, so the scroll listener's isLoading
        // check blocks a new load until this page is in the adapter.
        CListFullView.finishRefresh(view);

        CListFullView.setLoading(view, false);
    }

}
