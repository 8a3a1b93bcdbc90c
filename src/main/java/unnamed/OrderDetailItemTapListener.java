/*
 * Click handler that passes its ActionItem to ActionDispatcher.dispatch, fetching the page's
 * activity only at the moment of the click.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopOrderDetailPage;

public final class OrderDetailItemTapListener implements View.OnClickListener {
	public OrderDetailItemTapListener(WeShopOrderDetailPage page, ActionItem item) {
		this.page = page;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionDispatcher.dispatch(WeShopOrderDetailPage.getActivity(this.page),
				this.item, null);
	}

	private WeShopOrderDetailPage page;
	private ActionItem item;
}
