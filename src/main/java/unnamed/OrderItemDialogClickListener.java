package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopMyOrderView;

/**
 * Confirms the second order action and first adds the missing item, order and seller parameters to
 * the actions.
 */
final class OrderItemDialogClickListener
  implements DialogInterface.OnClickListener
{
  private OrderSecondActionClickListener listener;

  OrderItemDialogClickListener(OrderSecondActionClickListener paramListener)
  {
    listener = paramListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // indexOf checks keep each parameter from being appended twice when the dialog is confirmed
    // again.
    if (((ActionItem)listener.orderGroup.actions.get(1)).actionParam.indexOf("itemid") < 0)
    {
      ActionItem localActionItem3 = (ActionItem)listener.orderGroup.actions.get(1);
      // For example "a=1" with item 55 becomes "a=1&itemid=55"; the change stays on the shared
      // ActionItem.
      String str1 = localActionItem3.actionParam + "&itemid=";
      String str2 = ((OrderItem)listener.orderGroup.items.get(0)).itemId;
      String str3 = str1 + str2;
      localActionItem3.actionParam = str3;
    }
    if (((ActionItem)listener.orderGroup.actions.get(1)).actionParam.indexOf("OID") < 0)
    {
      ActionItem localActionItem2 = (ActionItem)listener.orderGroup.actions.get(1);
      String str4 = localActionItem2.actionParam + "&OID=";
      String str5 = ((OrderItem)listener.orderGroup.items.get(0)).orderId;
      String str6 = str4 + str5;
      localActionItem2.actionParam = str6;
    }
    // toUID goes onto the first action, not the second one that is sent here.
    if (((ActionItem)listener.orderGroup.actions.get(0)).actionParam.indexOf("toUID") < 0)
    {
      ActionItem localActionItem1 = (ActionItem)listener.orderGroup.actions.get(0);
      String str7 = localActionItem1.actionParam + "&toUID=" + listener.orderGroup.sellerUid;
      localActionItem1.actionParam = str7;
    }
    ((ActionItem)listener.orderGroup.actions.get(1)).confirmed = true;
    BaseActivity localBaseActivity = listener.adapter.activity;
    ActionItem localActionItem = (ActionItem)listener.orderGroup.actions.get(1);
    // Both actions must exist, since index 1 is read without a size check.
    ActionDispatcher.dispatch(localBaseActivity, localActionItem, null);
  }
}
