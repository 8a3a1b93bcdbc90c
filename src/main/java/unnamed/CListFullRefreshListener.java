package unnamed;

import cn.a21.client424686.view.CListFullView;

/**
 * A pull-down reloads the list from page 1; the refresh indicator ends when that page has come.
 */
public final class CListFullRefreshListener implements PullDownListener {

    private CListFullView view;

    public CListFullRefreshListener(CListFullView view) {
        this.view = view;
    }

    @Override
    public void onPullDown() {
        CListFullView.reload(view);
    }

}
