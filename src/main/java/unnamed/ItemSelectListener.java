/*
 * Flips one cart row's tick, stores the new value in the cart view's selection map under the row's
 * position, then recomputes the total and redraws the list.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopCartView;

/**
 * Ticks or unticks one item row; the total follows.
 */
final class ItemSelectListener implements View.OnClickListener
{
	private CartAdapter adapter;
	private CartItem item;
	private int position;

	ItemSelectListener(CartAdapter adapter, CartItem item, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		item.checked = !item.checked;
		adapter.cartView.selectionMap.put(position, item.checked);
		WeShopCartView.updateTotal(adapter.cartView);
		adapter.notifyDataSetChanged();
	}
}
