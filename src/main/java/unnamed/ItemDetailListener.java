package unnamed;

import android.view.View;

/**
 * Opens what the item row's action names (its goods page), when the server gave one.
 */
final class ItemDetailListener implements View.OnClickListener
{
	private CartAdapter adapter;
	private CartItem item;

	ItemDetailListener(CartAdapter adapter, CartItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view)
	{
		// Rows without an action ignore the tap. dispatch gets null as its third argument.
		if (item.action != null)
			ActionDispatcher.dispatch(adapter.activity, item.action, null);
	}
}
