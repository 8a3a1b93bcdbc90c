/*
 * Shows an alert with the caught exception's message and two buttons: Retry restarts the detail
 * view's loader and shows its progress dialog, while OK finishes the hosting activity. Both button
 * listeners reach the detail view through this runnable's owner.
 */
package unnamed;

import android.app.AlertDialog;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeiboDetailPageView;

final class ErrorDialogRunnable implements Runnable {
   /**
    * Package-visible so RetryClickListener and FinishActivityListener can read owner.detailView.
    */
   final HtmlLoadRunnable owner;
   private Exception exception;

   ErrorDialogRunnable(HtmlLoadRunnable owner, Exception exception) {
      this.owner = owner;
      this.exception = exception;
   }

   @Override
   public final void run() {
      // Any failure while building or showing the dialog is printed and swallowed, so run never
      // throws.
      try {
         new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.owner.detailView)).setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip).setMessage(this.exception.getMessage()).setPositiveButton(R.string.retry, new RetryClickListener(this)).setNegativeButton(R.string.button_ok, new FinishActivityListener(this)).show();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
