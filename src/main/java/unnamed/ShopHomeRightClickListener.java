package unnamed;

import android.view.View;

/**
 * Tap on the right goods of a shop home row: opens what the goods' action names.
 */
final class ShopHomeRightClickListener implements View.OnClickListener
{
	private ShopHomeAdapter adapter;
	private ShopItem item;

	ShopHomeRightClickListener(ShopHomeAdapter adapter, ShopItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		// This uses the item bound when the listener was made, so each rebind needs a new
		// listener.
		ActionDispatcher.dispatch(adapter.activity, item.action, null);
	}
}
