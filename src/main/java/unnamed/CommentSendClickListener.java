/*
 * Shows the progress dialog before the worker thread starts. The worker dismisses it once the
 * request ends, whatever the outcome. It does nothing when the access check fails.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

/**
 * Submits the comment input on a background thread after an access check.
 */
public final class CommentSendClickListener implements View.OnClickListener {
    final WeShopDetailPageView pageView;

    public CommentSendClickListener(WeShopDetailPageView view) {
        pageView = view;
    }

    @Override
    public final void onClick(View view) {
        // When checkAccess returns false, no dialog is shown and no request is sent.
        if (DeviceUtil.checkAccess(WeShopDetailPageView.getActivity(pageView))) {
            WeShopDetailPageView.getProgressDialog(pageView).show();
            new Thread(new CommentSendWorker(this)).start();
        }
    }
}
