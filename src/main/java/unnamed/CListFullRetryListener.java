/*
 * Passes a pull-up to the view's loadNextPage, the same call the reload listener makes; it holds
 * only the view reference.
 */
package unnamed;

import cn.a21.client424686.view.CListFullView;

public final class CListFullRetryListener implements PullUpListener {

    private CListFullView view;

    public CListFullRetryListener(CListFullView view) {
        this.view = view;
    }

    @Override
    public void onPullUp() {
        CListFullView.loadNextPage(view);
    }

}
