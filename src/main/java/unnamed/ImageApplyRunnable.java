package unnamed;

import cn.a21.client424686.view.WeShopDetailPageView;

/**
 * Shows the fetched album's pictures in the goods page's album tab; runs on the UI thread.
 */
final class ImageApplyRunnable implements Runnable
{
	private final ImageLoadRunnable loader;
	private final ImageFetchResult result;

	ImageApplyRunnable(ImageLoadRunnable loader, ImageFetchResult result)
	{
		this.loader = loader;
		this.result = result;
	}

	/**
	 * Touches views, so it must run on the UI thread. The grid's adapter is replaced whole, so an
	 * empty image list empties the grid.
	 */
	public final void run()
	{
		WeShopDetailPageView.getAlbumList(loader.view).setAdapter(new PhotoGridAdapter(loader.view, result.images));
	}
}
