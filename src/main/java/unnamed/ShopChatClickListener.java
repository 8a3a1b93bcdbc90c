/*
 * Click handler that builds an ActionItem of type MESSAGE_HISTORY and dispatches it from the user
 * info view's activity. The action's parameter is the shop user's uid appended to "&hpUid=".
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class ShopChatClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;
    private ShopCategory shopInfo;
    public ShopChatClickListener(WeShopUserInfoView view, ShopCategory shopInfo) {
        super();
        this.userInfoView = view;
        this.shopInfo = shopInfo;
    }

    public final void onClick(View v) {
        ActionItem action = new ActionItem();
        action.actionType = ActionDispatcher.MESSAGE_HISTORY;
        // For a uid of 42 the parameter becomes "&hpUid=42".
        action.actionParam = new StringBuffer("&hpUid=").append(
                shopInfo.userInfo.uid).toString();
        ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(userInfoView), action, null);
    }
}
