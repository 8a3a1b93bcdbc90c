/*
 * Runnable posted when the server refuses an order page; it shows the status message of the result
 * stored on the view.
 */
package unnamed;

import cn.a21.client424686.view.WeShopMyOrderView;

final class OrderLoadErrorNotice
implements Runnable
{
private OrderLoader task;

OrderLoadErrorNotice(OrderLoader orderTask)
{
  task = orderTask;
}

@Override
public final void run()
{
  WeShopMyOrderView.showMessage(task.orderView, WeShopMyOrderView.getActivity(task.orderView), WeShopMyOrderView.getOrderResult(task.orderView).status.message);
}
}
