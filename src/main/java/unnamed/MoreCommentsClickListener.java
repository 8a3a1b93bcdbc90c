/*
 * Runs the comments section's more action through ActionDispatcher when the "more comments"
 * control is tapped.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class MoreCommentsClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public MoreCommentsClickListener(WeShopDetailPageView view) {
        pageView = view;
    }

    @Override
    public final void onClick(View view) {
        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(pageView), WeShopDetailPageView.getDetail(pageView).comments.moreAction, null);
    }
}
