/*
 * Opens the shop's home page by dispatching a SHOP_HOME action whose parameter is "&shopId="
 * followed by the shop id; for example, id 7 gives "&shopId=7".
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class ShopDetailClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;

	public ShopDetailClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = ActionDispatcher.SHOP_HOME;
		item.actionParam = "&shopId=" + WeShopDetailPageView.getDetail(view).shop.shopId;
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(view), item, null);
	}
}
