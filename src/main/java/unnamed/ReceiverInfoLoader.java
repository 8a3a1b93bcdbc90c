package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopOrderCartView;

/**
 * Fetches the saved receiver and opens the address screen (action 210) with it.
 */
final class ReceiverInfoLoader
  implements Runnable
{
  private CartReceiverClickListener task;

  ReceiverInfoLoader(CartReceiverClickListener paramCartReceiverClickListener)
  {
    task = paramCartReceiverClickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      BaseActivity localBaseActivity1 = WeShopOrderCartView.getActivity(task.cartView);
      // The network call runs on this worker thread; startActivity is also called from it.
      ReceiverInfo localReceiverInfo = ApiClient.getReceiverInfo((Context)localBaseActivity1);
      Intent localIntent = new Intent(WeShopOrderCartView.getActivity(task.cartView), BaseActivity.class);
      ActionItem localActionItem = new ActionItem();
      localActionItem.actionType = 210;
      localIntent.putExtra("ReceiverInfo", localReceiverInfo);
      localIntent.putExtra("ActionItem", localActionItem);
      WeShopOrderCartView.getActivity(task.cartView).startActivityForResult(localIntent, 60234);
      WeShopOrderCartView.getProgressDialog(task.cartView).dismiss();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // On failure the dialog is closed and the address screen is not opened.
      WeShopOrderCartView.getProgressDialog(task.cartView).dismiss();
    }
  }
}
