package unnamed;

import cn.a21.client424686.view.CListGridImgTxtView;

/**
 * A pull-down reloads the grid from page 1; the refresh animation ends when that page has come.
 */
public final class CListGridRefreshListener implements PullDownListener {

    private CListGridImgTxtView view;

    public CListGridRefreshListener(CListGridImgTxtView view) {
        this.view = view;
    }

    @Override
    public void onPullDown() {
        CListGridImgTxtView.reload(view);
    }

}
