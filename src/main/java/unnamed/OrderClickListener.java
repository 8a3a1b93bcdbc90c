/*
 * Opens an order's detail when its row is tapped: it builds an ORDER_DETAIL action titled with the
 * shop name and hands it to ActionDispatcher.
 */
package unnamed;

import android.view.View;

/**
 * A tap on an order row opens the order's detail.
 */
final class OrderClickListener implements View.OnClickListener
{
	private OrderListAdapter adapter;
	private OrderGroup orderGroup;

	OrderClickListener(OrderListAdapter adapter, OrderGroup orderGroup)
	{
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public void onClick(View view)
	{
		ActionItem action = new ActionItem();
		action.actionType = ActionDispatcher.ORDER_DETAIL;
		action.title = orderGroup.shopName;
		// The order's id is passed as a parameter, so id 42 gives "OID=42".
		action.actionParam = "OID=" + orderGroup.id;
		ActionDispatcher.dispatch(adapter.activity, action, null);
	}
}
