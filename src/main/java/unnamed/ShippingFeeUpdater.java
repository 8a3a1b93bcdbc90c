/*
 * Applies a freight answer to the cart through the view's handler. Each cart group's first entry
 * gets a freight label and text for its shop, and the list is refreshed. The total is then
 * recomputed as goods total minus discount plus the summed freight. A refused answer only shows
 * its message.
 */
package unnamed;

import cn.a21.client424686.view.WeShopOrderCartView;

import java.util.ArrayList;

final class ShippingFeeUpdater
  implements Runnable
{
  private FreightResult result;
  private ShippingFeeTask parent;

  ShippingFeeUpdater(ShippingFeeTask feeTask, FreightResult freightResult)
  {
    parent = feeTask;
    result = freightResult;
  }

  @Override
  public final void run()
  {
    if (result.status.success)
    {
      for (int i = 0; i < parent.listener.cartView.cartGroups.size(); i++)
      {
        // The first entry of each group carries the freight fields for its shop.
        OrderCartItemInfo firstEntry = (OrderCartItemInfo)((ArrayList)parent.listener.cartView.cartGroups.get(i)).get(0);
        for (int j = 0; j < result.items.size(); j++)
          if (firstEntry.shopId == ((FreightItem)result.items.get(j)).shopId)
          {
            // States -1 and 0 use the fixed freight label with the answer's text. State 1 uses the
            // text as the label and the formatted price as the text. Other states change nothing.
            switch (((FreightItem)result.items.get(j)).freight.state)
            {
            case -1:
            case 0:
              firstEntry.freightLabel = WeShopOrderCartView.getActivity(parent.listener.cartView).getResources().getString(R.string.order_cart_freight);
              firstEntry.freightText = ((FreightItem)result.items.get(j)).freight.text;
              break;
            case 1:
              firstEntry.freightLabel = ((FreightItem)result.items.get(j)).freight.text;
              firstEntry.freightText = ((FreightItem)result.items.get(j)).freight.price.format();
              break;
            default:
              break;
            }
          }
      }
      WeShopOrderCartView.getAdapter(parent.listener.cartView).notifyDataSetChanged();
      // The sum restarts at 0, so a repeated answer does not add on top of the last one.
      WeShopOrderCartView.setFreight(parent.listener.cartView, 0);
      for (int k = 0; k < result.items.size(); k++)
      {
        FreightInfo shopFreight = ((FreightItem)result.items.get(k)).freight;
        // Only positive states with a non-empty price value add to the sum.
        if ((shopFreight.state > 0) && (shopFreight.price != null) && (shopFreight.price.value != null) && (!shopFreight.price.value.equals("")))
          WeShopOrderCartView.setFreight(parent.listener.cartView, WeShopOrderCartView.getFreight(parent.listener.cartView) + Double.parseDouble(shopFreight.price.value));
      }
      // For example, goods of 100, a discount of 10 and freights of 8 and 5 give 103.00 after the
      // label.
      WeShopOrderCartView.getTotalPriceText(parent.listener.cartView).setText(WeShopOrderCartView.getTotalLabel(parent.listener.cartView) + String.format("%.2f", new Object[] { Double.valueOf(WeShopOrderCartView.getGoodsTotal(parent.listener.cartView) - WeShopOrderCartView.getDiscount(parent.listener.cartView) + WeShopOrderCartView.getFreight(parent.listener.cartView)) }));
      return;
    }
    WeShopOrderCartView.showMessage(parent.listener.cartView, WeShopOrderCartView.getActivity(parent.listener.cartView), result.status.message);
  }
}
