/*
 * Click handler that dispatches the action of the second item (index 1) in the shop's secondary
 * group from the user info view's activity. The group must hold at least two items when clicked.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class ShopSecondListSecondClickListener implements
        View.OnClickListener {
    private WeShopUserInfoView userInfoView;
    private ShopCategory shopInfo;

    public ShopSecondListSecondClickListener(
            WeShopUserInfoView view, ShopCategory info) {
        this.userInfoView = view;
        this.shopInfo = info;
    }

    public final void onClick(View v) {
        ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(userInfoView), ((ShopItem) shopInfo.secondaryGroup.items.get(1)).action, null);
    }
}
