/*
 * Opens the tapped shop's detail. The tap position indexes the owner's shop list, which is the
 * list the shop adapter displays, and a ShopDetailTask is started with that shop's id and an
 * AROUND_SHOP_DETAIL action item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.a21.client424686.view.WeShopAroundView;

public final class AroundItemClickListener implements AdapterView.OnItemClickListener {
	private WeShopAroundView owner;
	public AroundItemClickListener(WeShopAroundView view) {
		this.owner = view;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = ActionDispatcher.AROUND_SHOP_DETAIL;
		(new ShopDetailTask(WeShopAroundView.getActivity(this.owner), actionItem, 1, ((AroundShop) WeShopAroundView.getShops(this.owner).get(position)).id, null, null, null)).execute();
	}
}
