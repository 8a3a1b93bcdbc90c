/*
 * Shows the progress dialog and starts a FavoriteToggleWorker on a new thread when the access
 * check passes. The worker dismisses the dialog when done.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class FavoriteClickListener implements View.OnClickListener {
    final WeShopDetailPageView pageView;

    public FavoriteClickListener(WeShopDetailPageView view) {
        pageView = view;
    }

    @Override
    public final void onClick(View view) {
        // When checkAccess returns false, nothing is shown or sent.
        if (DeviceUtil.checkAccess(WeShopDetailPageView.getActivity(pageView))) {
            WeShopDetailPageView.getProgressDialog(pageView).show();
            new Thread(new FavoriteToggleWorker(this)).start();
        }
    }
}
