/*
 * Handles a tap on the cart's receiver area. A progress dialog is shown first. Without a saved
 * receiver, the first-address form opens at once; otherwise a background thread fetches the saved
 * receiver and then opens the edit page. Both paths dismiss the dialog, either here or in the
 * loader.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopOrderCartView;

public final class CartReceiverClickListener
  implements View.OnClickListener
{
  final WeShopOrderCartView cartView;

  public CartReceiverClickListener(WeShopOrderCartView orderCartView)
  {
    cartView = orderCartView;
  }

  @Override
  public final void onClick(View view)
  {
    WeShopOrderCartView.getProgressDialog(cartView).show();
    // without a saved receiver the user goes straight to adding the first one
    if (!WeShopOrderCartView.getCartInfo(cartView).hasReceiver)
    {
      Intent addressIntent = new Intent(WeShopOrderCartView.getActivity(cartView), BaseActivity.class);
      addressIntent.putExtra("IsModify", false);
      addressIntent.putExtra("IsFirst", true);
      ActionItem addressAction = new ActionItem();
      addressAction.actionType = 211;
      addressIntent.putExtra("ActionItem", addressAction);
      WeShopOrderCartView.getActivity(cartView).startActivityForResult(addressIntent, 60234);
      WeShopOrderCartView.getProgressDialog(cartView).dismiss();
      return;
    }
    // The dialog stays open here; the loader dismisses it after its network call, whether or not
    // the call succeeds.
    new Thread(new ReceiverInfoLoader(this)).start();
  }
}
