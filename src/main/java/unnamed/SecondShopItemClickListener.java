/*
 * Dispatches the action of the second recommended shop item; recommendItems needs at least two
 * items, or get(1) throws.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class SecondShopItemClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;

	public SecondShopItemClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(view), ((ShopItem) WeShopDetailPageView.getDetail(view).recommendItems.get(1)).action, null);
	}
}
