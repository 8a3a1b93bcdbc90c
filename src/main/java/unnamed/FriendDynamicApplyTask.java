/*
 * Applies the first page of friend dynamics by resetting the page counter to 1, replacing the
 * stored item list with the response's, rebinding and redrawing the adapter, and refreshing the
 * footer.
 */
package unnamed;

import cn.a21.client424686.view.WeShopFriendDynamicView;

final class FriendDynamicApplyTask implements Runnable {
    private FriendDynamicLoadTask owner;
    private FriendDynamicResponse result;

    FriendDynamicApplyTask(FriendDynamicLoadTask owner, FriendDynamicResponse result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopFriendDynamicView.setCurrentPage(owner.view, 1);
        // The old list is cleared before the stored reference is swapped for the response list,
        // and the adapter is then pointed at the new list.
        WeShopFriendDynamicView.getItems(owner.view).clear();
        WeShopFriendDynamicView.setItems(owner.view, result.items);
        WeShopFriendDynamicView.getAdapter(owner.view).items = WeShopFriendDynamicView.getItems(owner.view);
        WeShopFriendDynamicView.getAdapter(owner.view).notifyDataSetChanged();
        WeShopFriendDynamicView.refreshFooter(owner.view);
    }
}
