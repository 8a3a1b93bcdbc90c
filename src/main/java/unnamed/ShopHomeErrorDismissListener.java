/*
 * Dialog button listener that only dismisses the dialog it belongs to; the view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopShopHomeView;

public final class ShopHomeErrorDismissListener implements DialogInterface.OnClickListener {
   public ShopHomeErrorDismissListener(WeShopShopHomeView view) {
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
