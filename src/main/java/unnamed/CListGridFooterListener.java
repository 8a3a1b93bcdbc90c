/*
 * Passes a pull-up on the image and text grid view to its loadNextPage; it keeps only the view
 * reference.
 */
package unnamed;

import cn.a21.client424686.view.CListGridImgTxtView;

public final class CListGridFooterListener implements PullUpListener {

    private CListGridImgTxtView view;

    public CListGridFooterListener(CListGridImgTxtView view) {
        this.view = view;
    }

    @Override
    public void onPullUp() {
        // 由从底到上滑动触发
        CListGridImgTxtView.loadNextPage(view);
    }

}
