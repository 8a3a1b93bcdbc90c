package unnamed;

import android.view.View;

/**
 * An order row's first button: runs the order's first action at once.
 */
final class OrderFirstActionClickListener implements View.OnClickListener
{
	private OrderListAdapter adapter;
	private OrderGroup orderGroup;

	OrderFirstActionClickListener(OrderListAdapter adapter, OrderGroup orderGroup)
	{
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public void onClick(View view)
	{
		// Needs at least one entry in actions; the first one runs at once, with no prompt.
		ActionDispatcher.dispatch(adapter.activity, (ActionItem) orderGroup.actions.get(0), null);
	}
}
