/*
 * Dispatches the shop's link action on a tap when the network check passes, and does nothing
 * offline; its code matches AltShopLinkClickListener.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class ShopLinkClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;

	public ShopLinkClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (DeviceUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view))) {
			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetail(view).shop.linkAction, null);
		}
	}
}
