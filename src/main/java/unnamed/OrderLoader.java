/*
 * Loads one page of the user's orders using the host activity's action parameter, then hands the
 * result on. A refusal is posted as a message, and a success goes to the view.
 */
package unnamed;

import cn.a21.client424686.view.WeShopMyOrderView;

public final class OrderLoader implements Runnable
{
	final WeShopMyOrderView orderView;

	public OrderLoader(WeShopMyOrderView myOrderView)
	{
		orderView = myOrderView;
	}

	@Override
	public final void run()
	{
		WeShopMyOrderView.setLoading(orderView, true);
		try
		{
			// Pages hold 20 orders and the page number comes from the view; the result is stored
			// on the view before it is checked.
			WeShopMyOrderView.setOrderResult(orderView, ApiClient.getMyOrders(WeShopMyOrderView.getActivity(orderView), WeShopMyOrderView.getActivity(orderView).actionItem.actionParam, 20, WeShopMyOrderView.getPage(orderView)));
			if (!WeShopMyOrderView.getOrderResult(orderView).status.success)
			{
				WeShopMyOrderView.getHandler(orderView).post(new OrderLoadErrorNotice(this));
			}else{
				WeShopMyOrderView.onOrdersLoaded(orderView);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Loading stays set, as on a refused page, until OK on the alert clears it.
			WeShopMyOrderView.getHandler(orderView).post(new OrderLoadFailure(this, e));
		}
	}
}
