/*
 * Switches the detail page to tab 1 on a tap; the page's setTab decides what changes.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class ShopTabOneClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView view;

	public ShopTabOneClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.view.setTab(1);
	}
}
