/*
 * Runnable that merges a loaded page of orders into the view's list and shows it. The loading
 * footer is hidden, the new groups are appended, and the list is then bound or refreshed.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListUpdater
  implements Runnable
{
  private WeShopMyOrderView orderView;
  public OrderListUpdater(WeShopMyOrderView myOrderView)
  {
    orderView = myOrderView;
  }

  @Override
  public final void run()
  {
    WeShopMyOrderView.getLoadingFooter(orderView).setVisibility(View.GONE);
    // An empty page adds nothing and leaves the adapter alone, but loading is still cleared below.
    if (WeShopMyOrderView.getOrderResult(orderView).orders.size() > 0)
    {
      for (OrderGroup loadedGroup : (ArrayList<OrderGroup>)WeShopMyOrderView.getOrderResult(orderView).orders)
      {
        WeShopMyOrderView.getOrders(orderView).add(loadedGroup);
      }
      // later pages reuse the adapter, the first page creates it
      if (WeShopMyOrderView.getPage(orderView) > 1)
      {
        WeShopMyOrderView.getAdapter(orderView).items = WeShopMyOrderView.getOrders(orderView);
        WeShopMyOrderView.getAdapter(orderView).notifyDataSetChanged();
      }
      else
      {
        WeShopMyOrderView.setAdapter(orderView, new OrderListAdapter(orderView, WeShopMyOrderView.getActivity(orderView), WeShopMyOrderView.getCommentData(orderView), WeShopMyOrderView.getOrders(orderView)));
        WeShopMyOrderView.getListView(orderView).setAdapter(WeShopMyOrderView.getAdapter(orderView));
      }
    }
    // The loading flag is cleared on every path, after the list has been updated.
    WeShopMyOrderView.setLoading(orderView, false);
  }
}
