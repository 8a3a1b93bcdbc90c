package unnamed;

import android.app.AlertDialog;

import cn.a21.client424686.view.WeiboDetailPageView;

/**
 * Shows a retry-or-finish dialog for a failed detail load; failures while building the dialog are
 * only logged.
 */
final class ErrorDialogRunnable implements Runnable {
   final HtmlLoadRunnable owner;
   private Exception exception;

   ErrorDialogRunnable(HtmlLoadRunnable owner, Exception exception) {
      this.owner = owner;
      this.exception = exception;
   }

   @Override
   public final void run() {
      try {
         new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.owner.detailView)).setIcon(2130837672).setTitle(2131165224).setMessage(this.exception.getMessage()).setPositiveButton(2131165223, new RetryClickListener(this)).setNegativeButton(2131165225, new FinishActivityListener(this)).show();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
