package unnamed;

import cn.a21.client424686.view.WeShopFriendDynamicView;

/**
 * Replaces the whole dynamics list with the first page.
 */
final class FriendDynamicApplyTask implements Runnable {
    private FriendDynamicLoadTask owner;
    private FriendDynamicResponse result;

    FriendDynamicApplyTask(FriendDynamicLoadTask owner, FriendDynamicResponse result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        // Resets to page 1 to match the first-page load.
        WeShopFriendDynamicView.setCurrentPage(owner.activity, 1);
        WeShopFriendDynamicView.getItems(owner.activity).clear();
        WeShopFriendDynamicView.setItems(owner.activity, result.items);
        // The adapter is pointed at the new list because setItems may swap the reference.
        WeShopFriendDynamicView.getAdapter(owner.activity).items = WeShopFriendDynamicView.getItems(owner.activity);
        WeShopFriendDynamicView.getAdapter(owner.activity).notifyDataSetChanged();
        WeShopFriendDynamicView.refreshFooter(owner.activity);
    }
}
