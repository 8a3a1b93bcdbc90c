/*
 * Submit button handler that refuses to submit until the cart has a receiver. Once it has one, it
 * shows a progress dialog and posts the submit work to the view's handler.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopOrderCartView;

public final class CartSubmitClickListener
  implements View.OnClickListener
{
  final WeShopOrderCartView cartView;

  public CartSubmitClickListener(WeShopOrderCartView orderCartView)
  {
    cartView = orderCartView;
  }

  @Override
  public final void onClick(View view)
  {
    if (WeShopOrderCartView.getCartInfo(cartView).receiver != null)
    {
      WeShopOrderCartView.getProgressDialog(cartView).show();
      WeShopOrderCartView.getHandler(cartView).post(new CartSubmitRunnable(this));
      return;
    }
    // With no receiver, only a prompt to fill in the address is shown, and no dialog is opened.
    WeShopOrderCartView.showMessage(cartView, WeShopOrderCartView.getActivity(cartView), "请填写收货地址！");
  }
}
