/*
 * Background job that fetches the page number stored on the view at 20 items per page, then
 * updates the page counters and the last-page flag. It drops empty type 4 entries and posts the
 * trimmed response two seconds later to FriendDynamicAppendTask. On any exception it moves the
 * stored page back by one and refreshes the footer on the UI thread.
 */
package unnamed;

import cn.a21.client424686.view.WeShopFriendDynamicView;

public final class FriendDynamicPageTask implements Runnable {
    final WeShopFriendDynamicView view;

    public FriendDynamicPageTask(WeShopFriendDynamicView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            final FriendDynamicResponse response = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(view),
                                                                     WeShopFriendDynamicView.getCurrentPage(view),
                                                                     20);
            // A failed status leaves the counters and the list untouched and posts nothing.
            if (response.status.success) {
                WeShopFriendDynamicView.setCurrentPage(view, response.page.currentPage);
                WeShopFriendDynamicView.setTotalPages(view, response.page.totalPages);

                if (WeShopFriendDynamicView.getCurrentPage(view) == WeShopFriendDynamicView.getTotalPages(view)) {
                    WeShopFriendDynamicView.getListView(view).isLastPage = true;
                }
                else {
                    WeShopFriendDynamicView.getListView(view).isLastPage = false;
                }
                // Drop type 4 entries that have no content
                for (int i = 0; i < response.items.size(); i++) {
                    // The page counters and last-page flag above come from the server's numbers,
                    // so filtering entries here doesn't change them.
                    if (((FriendDynamicItem) response.items.get(i)).type == 4
                            && ((FriendDynamicItem) response.items.get(i)).detail.content == null) {
                        // Decrementing i after a removal makes the loop re-check the entry that
                        // shifted into this index; without it, an adjacent empty type 4 entry
                        // would be skipped.
                        response.items.remove(i);
                        i--;
                    }
                }
                WeShopFriendDynamicView.getRootView(view).postDelayed(new FriendDynamicAppendTask(this,
                                                                                                     response), 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The footer offers the same page again.
            WeShopFriendDynamicView.setCurrentPage(view, WeShopFriendDynamicView.getCurrentPage(view) - 1);
            WeShopFriendDynamicView.getRootView(view).post(new FriendDynamicRefreshTask(view));
        }
    }
}
