package unnamed;

import android.view.View;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopOrderCartView;

/**
 * Opens the action attached to the cart info when the view is clicked.
 */
public final class CartActionClickListener
  implements View.OnClickListener
{
  private WeShopOrderCartView cartView;
  public CartActionClickListener(WeShopOrderCartView paramWeShopOrderCartView)
  {
    cartView = paramWeShopOrderCartView;
  }

  @Override
  public final void onClick(View paramView)
  {
    BaseActivity localBaseActivity = WeShopOrderCartView.getActivity(cartView);
    // Reads the action at click time, so the current cart info is used.
    ActionItem localActionItem = WeShopOrderCartView.getCartInfo(cartView).action;
    ActionDispatcher.dispatch(localBaseActivity, localActionItem, null);
  }
}
