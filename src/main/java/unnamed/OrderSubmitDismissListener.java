/*
 * Dialog button listener that dismisses the dialog sending the click, for any button.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopOrderSubmitView;

public final class OrderSubmitDismissListener implements DialogInterface.OnClickListener {
   public OrderSubmitDismissListener(WeShopOrderSubmitView view) {
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
