/*
 * Callback that starts up to two background tasks for the detail page. A cart count task starts
 * only when the page has a cart count view and the shop has the cart enabled. A login check task
 * starts only when the application flag says no one is logged in. Each task is stored on the page
 * view before it runs.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.a21.client424686.MyApplication;
import cn.a21.client424686.view.WeShopDetailPageView;

public final class ShopDataLoader implements ActionCallbackInterface {
	
	private WeShopDetailPageView view;
	
	private GoodsDetail detail;

	public ShopDataLoader(WeShopDetailPageView view,
			GoodsDetail detail) {
		this.view = view;
		this.detail = detail;
	}

	@Override
	public final void onAction() {
		if (WeShopDetailPageView.getCartCountView(view) != null && detail.shop.cartEnabled) {
			WeShopDetailPageView.setCartCountTask(view, new CartCountTask(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getCartCountView(view), null, false));
			// From API 11 on, AsyncTask runs tasks serially by default. The shared pool lets
			// these tasks run alongside others; its idle threads end, so page starts leave none.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getCartCountTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				WeShopDetailPageView.getCartCountTask(view).execute();
			}
		}
		if (!MyApplication.loggedIn) {
			WeShopDetailPageView.setLoginCheckTask(view, new LoginCheckTask(WeShopDetailPageView.getActivity(view)));
			// The same executor choice as for the cart task applies here.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				WeShopDetailPageView.getLoginCheckTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				WeShopDetailPageView.getLoginCheckTask(view).execute();
			}
		}
	}
}
