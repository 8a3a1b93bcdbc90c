/*
 * Receives the activity result code in its requestCode field. Only one fixed value leads on,
 * starting yet another thread with the task built by createRequestTask for the page.
 */
package unnamed;

import cn.a21.client424686.view.WeShopOrderDetailPage;

final class OrderDetailRequestTask implements Runnable {
	OrderDetailRequestTask(OrderDetailActivityResultListener parent,
			int requestCode) {
		this.parent = parent;
		this.requestCode = requestCode;
	}

	@Override
	public final void run() {
		if (this.requestCode == 60235)
			(new Thread(
					WeShopOrderDetailPage.createRequestTask(this.parent.page)))
					.start();
	}

	private OrderDetailActivityResultListener parent;
	private int requestCode;
}
