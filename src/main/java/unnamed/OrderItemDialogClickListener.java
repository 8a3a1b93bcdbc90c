/*
 * Positive button of the confirm dialog for an order's second action. It fills in the parameters
 * the actions need from the order group, marks the second action as confirmed and dispatches it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopMyOrderView;

final class OrderItemDialogClickListener
  implements DialogInterface.OnClickListener
{
  private OrderSecondActionClickListener listener;

  OrderItemDialogClickListener(OrderSecondActionClickListener secondActionListener)
  {
    listener = secondActionListener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Each parameter is added only when its name is absent, so repeated taps do not append it
    // twice; for example, "a=1" becomes "a=1&itemid=55", and "&OID=9" is then added.
    if (((ActionItem)listener.orderGroup.actions.get(1)).actionParam.indexOf("itemid") < 0)
    {
      ActionItem secondAction = (ActionItem)listener.orderGroup.actions.get(1);
      secondAction.actionParam = secondAction.actionParam + "&itemid=" + ((OrderItem)listener.orderGroup.items.get(0)).itemId;
    }
    if (((ActionItem)listener.orderGroup.actions.get(1)).actionParam.indexOf("OID") < 0)
    {
      ActionItem secondAction = (ActionItem)listener.orderGroup.actions.get(1);
      secondAction.actionParam = secondAction.actionParam + "&OID=" + ((OrderItem)listener.orderGroup.items.get(0)).orderId;
    }
    // The first action is updated here but not dispatched, and the change stays on the shared
    // group.
    if (((ActionItem)listener.orderGroup.actions.get(0)).actionParam.indexOf("toUID") < 0)
    {
      ActionItem firstAction = (ActionItem)listener.orderGroup.actions.get(0);
      firstAction.actionParam = firstAction.actionParam + "&toUID=" + listener.orderGroup.sellerUid;
    }
    ((ActionItem)listener.orderGroup.actions.get(1)).confirmed = true;
    ActionDispatcher.dispatch(listener.adapter.activity, (ActionItem)listener.orderGroup.actions.get(1), null);
  }
}
