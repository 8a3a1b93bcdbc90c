/*
 * Click handler that dispatches the shop link section's URL through ActionDispatcher from the user
 * info view's activity. The URL comes from the ShopCategory object as it stands at click time.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class ShopLinkSectionClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;
    private ShopCategory shopInfo;

    public ShopLinkSectionClickListener(
            WeShopUserInfoView view, ShopCategory info) {
        this.userInfoView = view;
        this.shopInfo = info;
    }

    public final void onClick(View v) {
        ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(userInfoView), shopInfo.linkSection.url, null);

    }
}
