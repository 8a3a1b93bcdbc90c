package unnamed;

import android.view.View;

/**
 * A tap on a goods row of an order's detail runs the row's content action.
 */
final class OrderItemClickListener implements View.OnClickListener
{
	private OrderDetailAdapter adapter;
	private OrderDetailRow item;

	OrderItemClickListener(OrderDetailAdapter adapter, OrderDetailRow item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view)
	{
		// Runs item.content as it is; a row without Content carries null here.
		ActionDispatcher.dispatch(adapter.activity, item.content, null);
	}
}
