package unnamed;

import cn.a21.client424686.view.CListFullView;

/**
 * A pull-down only ends the refresh indicator; it does not reload the list.
 */
public final class CListFullRefreshListener implements PullDownListener {

    private CListFullView view;

    public CListFullRefreshListener(CListFullView view) {
        this.view = view;
    }

    @Override
    public void onPullDown() {
        CListFullView.finishRefresh(view);
    }

}
