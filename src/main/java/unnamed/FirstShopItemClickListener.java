/*
 * Dispatches the action of the first recommended shop item on the detail page; recommendItems
 * needs at least one item, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class FirstShopItemClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;

	public FirstShopItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(view), ((ShopItem) WeShopDetailPageView.getDetail(view).recommendItems.get(0)).action, null);
	}
}
