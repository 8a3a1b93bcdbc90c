/*
 * Confirms an order's second action before it runs. The dialog names that action, OK hands this
 * listener to OrderItemDialogClickListener, and Cancel goes to OrderDialogDismissListener with the
 * adapter's order view.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.a21.client424686.R;

/**
 * An order row's second button: asks first, and OrderItemDialogClickListener runs the action.
 */
final class OrderSecondActionClickListener implements View.OnClickListener
{
	final OrderListAdapter adapter;
	final OrderGroup orderGroup;

	OrderSecondActionClickListener(OrderListAdapter adapter, OrderGroup orderGroup)
	{
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public void onClick(View view)
	{
		// actions.get(1) needs at least two actions on the order; with fewer, the tap throws.
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.prompt)
				.setMessage(adapter.activity.getString(R.string.order_action_confirm, ((ActionItem) orderGroup.actions.get(1)).title))
				.setPositiveButton(R.string.button_ok, new OrderItemDialogClickListener(this))
				.setNegativeButton(R.string.button_cancel, new OrderDialogDismissListener(adapter.orderView)).show();
	}
}
