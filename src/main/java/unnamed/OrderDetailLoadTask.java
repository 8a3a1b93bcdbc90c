/*
 * Loads an order's detail for the page, keyed by the activity's actionItem.actionParam, and stores
 * it on the page before checking its status.
 */
package unnamed;

import cn.a21.client424686.view.WeShopOrderDetailPage;

public final class OrderDetailLoadTask implements Runnable {
	public OrderDetailLoadTask(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		try {
			WeShopOrderDetailPage.setDetail(this.page, ApiClient.getOrderDetail(
					WeShopOrderDetailPage.getActivity(this.page),
					WeShopOrderDetailPage.getActivity(this.page).actionItem.actionParam));
			// A non-success status posts its message through the handler. Success calls
			// page.refresh() directly on the thread running this task. Any exception is printed
			// and then posted as an OrderDetailErrorTask.
			if (!WeShopOrderDetailPage.getOrderDetail(this.page).status.success)
				WeShopOrderDetailPage.getHandler(this.page)
						.post(new OrderDetailUpdateTask(this));
			else
				this.page.refresh();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailErrorTask(this, e));
		}
	}

	final WeShopOrderDetailPage page;
}
