/*
 * Dialog button handler that only closes the dialog; the cart view given to the constructor is
 * neither kept nor used.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopOrderCartView;

public final class CartDialogDismissListener
  implements DialogInterface.OnClickListener
{
  public CartDialogDismissListener(WeShopOrderCartView orderCartView)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
