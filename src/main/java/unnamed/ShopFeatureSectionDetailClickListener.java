/*
 * Click handler with the same effect as the feature section handler. On click it dispatches the
 * feature section's URL from the user info view's activity, reading it from the shop data at that
 * moment.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class ShopFeatureSectionDetailClickListener implements
        View.OnClickListener {
    private WeShopUserInfoView userInfoView;
    private ShopCategory shopInfo;

    public ShopFeatureSectionDetailClickListener(
            WeShopUserInfoView view, ShopCategory info) {
        this.userInfoView = view;
        this.shopInfo = info;
    }

    public final void onClick(View v) {
        ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(userInfoView), shopInfo.featureSection.url, null);
    }
}
