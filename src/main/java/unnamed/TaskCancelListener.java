/*
 * Cancels the detail page's detail and comment tasks when its cancel callback fires, skipping any
 * task that was never set.
 */
package unnamed;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class TaskCancelListener implements CancelCallback {
    private WeShopDetailPageView pageView;

    public TaskCancelListener(WeShopDetailPageView view) {
        pageView = view;
    }

    @Override
    public final void onCancel() {
        // Each task is null-checked separately, so either one can be cancelled without the other.
        // Both are cancelled with true passed to cancel.
        if (WeShopDetailPageView.getDetailTask(pageView) != null) {
            WeShopDetailPageView.getDetailTask(pageView).cancel(true);
        }
        if (WeShopDetailPageView.getCommentTask(pageView) != null) {
            WeShopDetailPageView.getCommentTask(pageView).cancel(true);
        }
    }
}
