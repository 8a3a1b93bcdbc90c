/*
 * Flips the tick of a header row and of the item rows after it, copies each new value into the
 * cart view's selection map, then recomputes the total and redraws the list.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopCartView;

/**
 * Ticks or unticks a shop header and every item row under it; the total follows.
 */
final class GroupSelectListener implements View.OnClickListener
{
	private CartAdapter adapter;
	private int position;

	GroupSelectListener(CartAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		boolean checked = !((CartItem) adapter.items.get(position)).checked;
		// Starts at position whatever its spec and continues while rows have a non-null spec; e.g.
		// header 3, items 4 and 5, row 6 with no spec: rows 3 to 5 change.
		for (int i = position; i < adapter.items.size() && (i == position || ((CartItem) adapter.items.get(i)).spec != null); i++)
		{
			((CartItem) adapter.items.get(i)).checked = checked;
			adapter.cartView.selectionMap.put(i, checked);
		}
		WeShopCartView.updateTotal(adapter.cartView);
		adapter.notifyDataSetChanged();
	}
}
