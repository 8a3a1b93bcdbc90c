package unnamed;

import cn.a21.client424686.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListUpdater
  implements Runnable
{
  private WeShopMyOrderView orderView;
  public OrderListUpdater(WeShopMyOrderView paramWeShopMyOrderView)
  {
    orderView = paramWeShopMyOrderView;
  }

  @Override
  public final void run()
  {
    // 8 is View.GONE, which hides the loading footer.
    WeShopMyOrderView.getLoadingFooter(orderView).setVisibility(8);
    // An empty page leaves the list and the adapter as they are.
    if (WeShopMyOrderView.getOrderResult(orderView).orders.size() > 0)
    {
      for (OrderGroup localOrderGroup : (ArrayList<OrderGroup>)WeShopMyOrderView.getOrderResult(orderView).orders)
      {
        // Orders are appended, so the shown list keeps growing page by page.
        WeShopMyOrderView.getOrders(orderView).add(localOrderGroup);
      }
      // later pages reuse the adapter, the first page creates it
      if (WeShopMyOrderView.getPage(orderView) > 1)
      {
        WeShopMyOrderView.getAdapter(orderView).items = WeShopMyOrderView.getOrders(orderView);
        WeShopMyOrderView.getAdapter(orderView).notifyDataSetChanged();
      }
      else
      {
        OrderListAdapter localOrderListAdapter = new OrderListAdapter(orderView, WeShopMyOrderView.getActivity(orderView), WeShopMyOrderView.getCommentData(orderView), WeShopMyOrderView.getOrders(orderView));
        WeShopMyOrderView.setAdapter(orderView, localOrderListAdapter);
        WeShopMyOrderView.getListView(orderView).setAdapter(WeShopMyOrderView.getAdapter(orderView));
      }
    }
    // Loading is cleared even when the page was empty, so another load can start.
    WeShopMyOrderView.setLoading(orderView, false);
  }
}
