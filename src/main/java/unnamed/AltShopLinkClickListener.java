/*
 * Dispatches the shop's link action from the detail page on a tap, and only while the network
 * check passes, so taps made offline do nothing.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class AltShopLinkClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;

	public AltShopLinkClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (DeviceUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(view))) {
			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetail(view).shop.linkAction, null);
		}
	}
}
