/*
 * Click handler that changes the shop's primary group action to type SHOP_HOME and dispatches it
 * from the user info view's activity. The action object is changed in place, so any later reader
 * of primaryGroup.action sees the new type.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class OpenShopClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;
    private ShopCategory shopInfo;

    public OpenShopClickListener(
            WeShopUserInfoView view, ShopCategory info) {
        this.userInfoView = view;
        this.shopInfo = info;
    }

    public final void onClick(View v) {
        shopInfo.primaryGroup.action.actionType = ActionDispatcher.SHOP_HOME;
        ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(userInfoView), shopInfo.primaryGroup.action, null);
    }
}
