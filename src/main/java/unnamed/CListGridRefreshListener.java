package unnamed;

import cn.a21.client424686.view.CListGridImgTxtView;

/**
 * A pull-down only finishes the refresh animation, using the view's last update time.
 */
public final class CListGridRefreshListener implements PullDownListener {

    private CListGridImgTxtView view;

    public CListGridRefreshListener(CListGridImgTxtView view) {
        this.view = view;
    }

    @Override
    public void onPullDown() {
        CListGridImgTxtView.getListView(this.view)
                .onRefreshComplete(CListGridImgTxtView.getUpdateTime(view));
    }

}
