/*
 * When the access check passes, runs the item's link action through ActionDispatcher. The buy
 * button relies entirely on the action the server supplied for the item.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class GoodsBuyClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public GoodsBuyClickListener(WeShopDetailPageView view) {
        pageView = view;
    }

    @Override
    public final void onClick(View view) {
        // When checkAccess returns false, the link action is not run.
        if (DeviceUtil.checkAccess(WeShopDetailPageView.getActivity(pageView))) {
            ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(pageView), WeShopDetailPageView.getDetail(pageView).item.linkAction, null);
        }
    }
}
