package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopCartView;

/**
 * The item row's delete button: removes the item from the server's cart.
 */
final class CartItemActionListener implements View.OnClickListener
{
	private CartAdapter adapter;
	private CartItem item;

	CartItemActionListener(CartAdapter adapter, CartItem item, int position)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view)
	{
		// Only the item's id goes to the removal; the position passed in is not kept.
		WeShopCartView.removeItems(adapter.cartView, item.itemId);
	}
}
