/*
 * Passes a pull-up gesture on the full list to the view's loadNextPage; it keeps no state except
 * the view.
 */
package unnamed;

import cn.a21.client424686.view.CListFullView;

public final class CListFullReloadListener implements PullUpListener {

    private CListFullView view;

    public CListFullReloadListener(CListFullView view) {
        this.view = view;
    }

    @Override
    public void onPullUp() {
        CListFullView.loadNextPage(view);
    }

}
