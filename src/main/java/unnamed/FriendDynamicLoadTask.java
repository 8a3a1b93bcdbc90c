/*
 * Background job that fetches page 1 of friend dynamics at 20 per page and records the server's
 * current and total page counts. It flags the list as being on its last page when the two counts
 * match. On success the response is posted to the root view two seconds later, where
 * FriendDynamicApplyTask shows it. A failed status does nothing, and any exception only refreshes
 * the footer on the UI thread.
 */
package unnamed;

import cn.a21.client424686.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask implements Runnable {
    final WeShopFriendDynamicView view;

    public FriendDynamicLoadTask(WeShopFriendDynamicView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            final FriendDynamicResponse response = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(view), 1,
                                                                     20);
            if (response.status.success) {
                WeShopFriendDynamicView.setCurrentPage(view, response.page.currentPage);
                WeShopFriendDynamicView.setTotalPages(view, response.page.totalPages);

                // For example, currentPage 1 with totalPages 1 marks the list as fully loaded,
                // while 1 of 3 clears the flag.
                if (WeShopFriendDynamicView.getCurrentPage(view) == WeShopFriendDynamicView.getTotalPages(view)) {
                    WeShopFriendDynamicView.getListView(view).isLastPage = true;
                }
                else {
                    WeShopFriendDynamicView.getListView(view).isLastPage = false;
                }
                WeShopFriendDynamicView.getRootView(view).postDelayed(new FriendDynamicApplyTask(this,
                                                                                                    response), 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopFriendDynamicView.getRootView(view).post(new FriendDynamicRefreshTask(view));
        }
    }
}
