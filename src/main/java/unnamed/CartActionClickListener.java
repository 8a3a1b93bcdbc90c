/*
 * Click handler that passes the cart's own action item to the shared dispatcher, using the
 * activity that hosts the cart view.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopOrderCartView;

public final class CartActionClickListener
  implements View.OnClickListener
{
  private WeShopOrderCartView cartView;
  public CartActionClickListener(WeShopOrderCartView orderCartView)
  {
    cartView = orderCartView;
  }

  @Override
  public final void onClick(View view)
  {
    ActionDispatcher.dispatch(WeShopOrderCartView.getActivity(cartView), WeShopOrderCartView.getCartInfo(cartView).action, null);
  }
}
