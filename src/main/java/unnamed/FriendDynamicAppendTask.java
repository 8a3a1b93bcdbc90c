/*
 * Runs after a later page of friend dynamics arrives: it appends that page's items to the view's
 * list, points the adapter at the list, redraws, and refreshes the footer.
 */
package unnamed;

import cn.a21.client424686.view.WeShopFriendDynamicView;

final class FriendDynamicAppendTask implements Runnable {
    private FriendDynamicPageTask owner;
    private FriendDynamicResponse result;

    FriendDynamicAppendTask(FriendDynamicPageTask owner, FriendDynamicResponse result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        // An empty page adds nothing, but the redraw and footer refresh below still run.
        if (result.items.size() > 0) {
            WeShopFriendDynamicView.getItems(owner.view).addAll(result.items);
        }
        WeShopFriendDynamicView.getAdapter(owner.view).items = WeShopFriendDynamicView.getItems(owner.view);
        WeShopFriendDynamicView.getAdapter(owner.view).notifyDataSetChanged();
        WeShopFriendDynamicView.refreshFooter(owner.view);
    }
}
