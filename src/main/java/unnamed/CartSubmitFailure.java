/*
 * Runnable posted to the view's handler after a refused submit; it shows the server's status
 * message and reaches the cart view through the submit task's chain of owners.
 */
package unnamed;

import cn.a21.client424686.view.WeShopOrderCartView;

final class CartSubmitFailure
  implements Runnable
{
  private CartSubmitTask task;
  private SubmitResult result;

  CartSubmitFailure(CartSubmitTask submitTask, SubmitResult failedResult)
  {
    task = submitTask;
    result = failedResult;
  }

  @Override
  public final void run()
  {
    WeShopOrderCartView.showMessage(task.task.listener.cartView, WeShopOrderCartView.getActivity(task.task.listener.cartView), result.status.message);
  }
}
