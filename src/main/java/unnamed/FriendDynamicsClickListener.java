/*
 * Click handler that builds a new ActionItem typed FRIEND_DYNAMICS and runs a FriendDynamicTask
 * for it on the user info view's activity, passing 1 and three null arguments.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class FriendDynamicsClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;

    public FriendDynamicsClickListener(
            WeShopUserInfoView view) {
        this.userInfoView = view;
    }

    public final void onClick(View v) {
        ActionItem action = new ActionItem();
        action.actionType = ActionDispatcher.FRIEND_DYNAMICS;
        new FriendDynamicTask(WeShopUserInfoView.getActivity(userInfoView), action, 1, null, null, null).execute();

    }
}
