/*
 * Click handler that dispatches the action of the first item (index 0) in the shop's secondary
 * group from the user info view's activity. The group must hold at least one item when clicked.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class ShopSecondListFirstClickListener implements
        View.OnClickListener {
    private WeShopUserInfoView userInfoView;
    private ShopCategory shopInfo;

    public ShopSecondListFirstClickListener(
            WeShopUserInfoView view, ShopCategory info) {
        this.userInfoView = view;
        this.shopInfo = info;
    }

    public final void onClick(View v) {
        ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(userInfoView), ((ShopItem) shopInfo.secondaryGroup.items.get(0)).action, null);
    }
}
