package unnamed;

import cn.a21.client424686.view.WeShopFriendDynamicView;

/**
 * Fetches the first page of 20 dynamics and posts it to the view after a delay.
 */
public final class FriendDynamicLoadTask implements Runnable {
    final WeShopFriendDynamicView activity;

    public FriendDynamicLoadTask(WeShopFriendDynamicView view) {
        activity = view;
    }

    @Override
    public final void run() {
        try {
            final FriendDynamicResponse response = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getActivity(activity), 1,
                                                                     20);
            if (response.status.success) {
                // Page state comes from the server reply and is set on this worker thread.
                WeShopFriendDynamicView.setCurrentPage(activity, response.page.currentPage);
                WeShopFriendDynamicView.setTotalPages(activity, response.page.totalPages);

                // The footer is marked as last page only when current equals total.
                if (WeShopFriendDynamicView.getCurrentPage(activity) == WeShopFriendDynamicView.getTotalPages(activity)) {
                    WeShopFriendDynamicView.getFooterState(activity).isLastPage = true;
                }
                else {
                    WeShopFriendDynamicView.getFooterState(activity).isLastPage = false;
                }
                // Applied after 2000 ms on the root view's thread; a failed status posts nothing.
                WeShopFriendDynamicView.getRootView(activity).postDelayed(new FriendDynamicApplyTask(this,
                                                                                                    response), 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopFriendDynamicView.getRootView(activity).post(new FriendDynamicRefreshTask(activity));
        }
    }
}
