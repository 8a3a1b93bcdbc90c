/*
 * Click handler that dispatches the shop feature section's URL through ActionDispatcher from the
 * user info view's activity, reading it from the shared ShopCategory at click time.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class ShopFeatureSectionClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;
    private ShopCategory shopInfo;

    public ShopFeatureSectionClickListener(
            WeShopUserInfoView view, ShopCategory info) {
        this.userInfoView = view;
        this.shopInfo = info;

    }

    public final void onClick(View v) {
        ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(userInfoView), shopInfo.featureSection.url, null);
    }
}
