package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopMyOrderView;

/**
 * Only closes the dialog; the view passed in is not kept.
 */
public final class OrderDialogDismissListener
  implements DialogInterface.OnClickListener
{
  public OrderDialogDismissListener(WeShopMyOrderView paramWeShopMyOrderView)
  {
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
