/*
 * Click handler that dispatches the URL of the shop's extra section through ActionDispatcher from
 * the user info view's activity. The URL is read when the click happens, not when the listener is
 * built.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class ShopExtraSectionClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;
    private ShopCategory shopInfo;

    public ShopExtraSectionClickListener(
            WeShopUserInfoView view, ShopCategory info) {
        this.userInfoView = view;
        this.shopInfo = info;
    }

    public final void onClick(View v) {
        ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(userInfoView), shopInfo.extraSection.url, null);

    }
}
