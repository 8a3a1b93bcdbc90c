/*
 * Runnable posted when loading orders throws; it shows the exception's message on the order view
 * through the view's message helper.
 */
package unnamed;

import cn.a21.client424686.view.WeShopMyOrderView;

final class OrderLoadFailure
implements Runnable
{
private OrderLoader task;
private Exception error;

OrderLoadFailure(OrderLoader orderTask, Exception job)
{
  task = orderTask;
  error = job;
}

@Override
public final void run()
{
  WeShopMyOrderView.showMessage(task.orderView, WeShopMyOrderView.getActivity(task.orderView), error.getMessage());
}
}
