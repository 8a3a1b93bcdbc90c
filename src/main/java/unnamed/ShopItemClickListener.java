/*
 * Click handler that dispatches the action of the item at index 1 in the shop's primary group. The
 * list needs at least two entries at click time, or get throws IndexOutOfBoundsException.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class ShopItemClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;
    private ShopCategory shopInfo;

    public ShopItemClickListener(
            WeShopUserInfoView view, ShopCategory info) {
        this.userInfoView = view;
        this.shopInfo = info;
    }

    public final void onClick(View v) {
        ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(userInfoView), ((ShopItem) shopInfo.primaryGroup.items.get(1)).action, null);
    }
}
