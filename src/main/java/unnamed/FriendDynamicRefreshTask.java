/*
 * Runnable that only refreshes the friend dynamics view's footer; the load and page tasks post it
 * from their exception handlers.
 */
package unnamed;

import cn.a21.client424686.view.WeShopFriendDynamicView;

public final class FriendDynamicRefreshTask implements Runnable {
    private WeShopFriendDynamicView view;

    public FriendDynamicRefreshTask(WeShopFriendDynamicView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopFriendDynamicView.refreshFooter(view);
    }
}
