package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopMyOrderView;

/**
 * Closes the dialog and lets the view load again, so a refused or failed page is asked for anew only once
 * the person has tapped OK.
 */
public final class OrderDialogDismissListener
  implements DialogInterface.OnClickListener
{
  private WeShopMyOrderView view;

  public OrderDialogDismissListener(WeShopMyOrderView myOrderView)
  {
    view = myOrderView;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    WeShopMyOrderView.setLoading(view, false);
  }
}
