/*
 * Retry button handler for the error dialog. It starts the detail view's loader again and shows
 * the progress dialog while that load runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeiboDetailPageView;

final class RetryClickListener implements DialogInterface.OnClickListener {
   private ErrorDialogRunnable owner;

   RetryClickListener(ErrorDialogRunnable owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The loader runs on a fresh thread so the load stays off the UI thread; the progress dialog
      // is shown right after the start.
      new Thread(WeiboDetailPageView.getLoader(this.owner.owner.detailView)).start();
      WeiboDetailPageView.getProgressDialog(this.owner.owner.detailView).show();
   }
}
