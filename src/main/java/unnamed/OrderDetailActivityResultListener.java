/*
 * Listens for activity results. For its one request code it starts a thread running
 * OrderDetailRequestTask with the result code, and it ignores every other request code.
 */
package unnamed;

import android.content.Intent;

import cn.a21.client424686.view.WeShopOrderDetailPage;

public final class OrderDetailActivityResultListener implements
		ActivityResultListener {
	public OrderDetailActivityResultListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234)
			new Thread(new OrderDetailRequestTask(this, resultCode)).start();
	}

	final WeShopOrderDetailPage page;
}
