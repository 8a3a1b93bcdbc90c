/*
 * Dispatches the action of the third recommended shop item; recommendItems needs at least three
 * items, or get(2) throws.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class ThirdShopItemClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;

	public ThirdShopItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(view), ((ShopItem) WeShopDetailPageView.getDetail(view).recommendItems.get(2)).action, null);
	}
}
