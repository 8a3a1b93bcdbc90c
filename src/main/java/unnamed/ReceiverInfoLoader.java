/*
 * Background work started by the receiver click. It fetches the saved receiver, opens the address
 * page with it for result 60234, and closes the progress dialog whether or not the fetch
 * succeeded.
 */
package unnamed;

import android.content.Intent;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopOrderCartView;

final class ReceiverInfoLoader
  implements Runnable
{
  private CartReceiverClickListener task;

  ReceiverInfoLoader(CartReceiverClickListener receiverListener)
  {
    task = receiverListener;
  }

  @Override
  public final void run()
  {
    try
    {
      ReceiverInfo savedReceiver = ApiClient.getReceiverInfo(WeShopOrderCartView.getActivity(task.cartView));
      Intent addressIntent = new Intent(WeShopOrderCartView.getActivity(task.cartView), BaseActivity.class);
      ActionItem addressAction = new ActionItem();
      // Action 210 opens the page with the fetched receiver, while the first-address path uses 211
      // instead.
      addressAction.actionType = 210;
      addressIntent.putExtra("ReceiverInfo", savedReceiver);
      addressIntent.putExtra("ActionItem", addressAction);
      WeShopOrderCartView.getActivity(task.cartView).startActivityForResult(addressIntent, 60234);
      WeShopOrderCartView.getProgressDialog(task.cartView).dismiss();
    }
    catch (Exception e)
    {
      // On failure no page opens; only the dialog is closed.
      e.printStackTrace();
      WeShopOrderCartView.getProgressDialog(task.cartView).dismiss();
    }
  }
}
