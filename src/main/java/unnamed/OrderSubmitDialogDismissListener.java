/*
 * Click listener that dismisses the one Dialog it was built with, whichever view reports the
 * click.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.a21.client424686.view.WeShopOrderSubmitView;

public final class OrderSubmitDialogDismissListener implements View.OnClickListener {
   public OrderSubmitDialogDismissListener(WeShopOrderSubmitView view, Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }

   private Dialog dialog;
}
