/*
 * Wraps WeShopShopHomeView.refreshItems as a Runnable for the given view, so it can be handed to a
 * thread or handler.
 */
package unnamed;

import cn.a21.client424686.view.WeShopShopHomeView;

public final class ShopHomeRefresher implements Runnable
{

	private WeShopShopHomeView view;
	
	public ShopHomeRefresher(WeShopShopHomeView view)
	{
		this.view = view;
	}
	
	@Override
	public void run()
	{
		WeShopShopHomeView.refreshItems(this.view);
	}

}
