/*
 * Closes the activity that hosts the detail view when the error dialog's OK button is pressed,
 * reaching the view through the error runnable's owner chain.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeiboDetailPageView;

final class FinishActivityListener implements DialogInterface.OnClickListener {
   private ErrorDialogRunnable owner;

   FinishActivityListener(ErrorDialogRunnable owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      WeiboDetailPageView.getActivity(this.owner.owner.detailView).finish();
   }
}
