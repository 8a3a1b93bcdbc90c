package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopOrderDetailPage;

/**
 * Acts on the second of the order detail's own actions; the order must offer at least two.
 */
public final class OrderDetailSecondItemClickListener implements View.OnClickListener {
	public OrderDetailSecondItemClickListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		((ActionItem) WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1)).enabled = false;
		// The item is disabled before dispatch, so a repeat tap sees enabled false.
		ActionDispatcher.dispatch(WeShopOrderDetailPage.getActivity(this.page),
				(ActionItem) WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1),
				null);
	}

	private WeShopOrderDetailPage page;
}
