/*
 * Pairs the left and right ShopItem shown in one ShopHomeAdapter row; the right one may be null.
 */
package unnamed;

import cn.a21.client424686.view.WeShopShopHomeView;

public final class ShopHomeRow
{
	public ShopItem leftItem;
	
	public ShopItem rightItem;

	public ShopHomeRow(WeShopShopHomeView pShopHomeView)
	{
	}

}
