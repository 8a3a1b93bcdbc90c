/*
 * Fetches the shop album's images off the UI thread. Only when the status reports success does it
 * post them to the detail view's handler for applying; exceptions are printed.
 */
package unnamed;

import cn.a21.client424686.view.WeShopDetailPageView;

public final class ImageLoadRunnable implements Runnable {
	
	final WeShopDetailPageView view;

	public ImageLoadRunnable(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			ImageFetchResult result = ApiClient.fetchImages(view.getContext(), WeShopDetailPageView.getDetail(view).shop.album.albumId);
			if (result.status.success) {
				WeShopDetailPageView.getHandler(view).post(new ImageApplyRunnable(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
