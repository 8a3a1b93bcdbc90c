package unnamed;

import cn.a21.client424686.view.WeShopOrderCartView;

/**
 * Starts the order submit on its own thread, with the submit's parameters started afresh.
 */
final class CartSubmitRunnable implements Runnable
{
	final CartSubmitClickListener listener;

	CartSubmitRunnable(CartSubmitClickListener listener)
	{
		this.listener = listener;
	}

	public void run()
	{
		// Parameters are cleared first, so an earlier submit's values are not sent again.
		WeShopOrderCartView.clearParams(listener.cartView);
		new Thread(new CartSubmitTask(this)).start();
	}
}
