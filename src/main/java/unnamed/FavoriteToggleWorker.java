/*
 * Toggles the item's favorite state on the server from a background thread. It chooses remove or
 * add from the item's favorited flag. On success it changes favoriteCount before posting the
 * matching success updater. On failure it posts the error poster. The progress dialog shown by
 * FavoriteClickListener is dismissed on every path.
 */
package unnamed;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopDetailPageView;

final class FavoriteToggleWorker implements Runnable {
    final FavoriteClickListener clickListener;

    FavoriteToggleWorker(FavoriteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        FavoriteResult result;
        try {
            // The current flag decides the direction. The flag itself is changed only by the
            // success updaters on the UI thread, so it stays unchanged if a request fails.
            if (WeShopDetailPageView.getDetail(clickListener.pageView).item.favorited) {
                // Removal uses the item id and group id.
                result = ApiClient.removeFavorite(WeShopDetailPageView.getActivity(clickListener.pageView), WeShopDetailPageView.getDetail(clickListener.pageView).item.id, WeShopDetailPageView.getDetail(clickListener.pageView).item.groupId);
                if (!result.status.success) {
                    WeShopDetailPageView.getUiHandler(clickListener.pageView).post(new RemoveFavoriteErrorPoster(this, result));
                } else {
                    // The count changes only when the server reports success.
                    WeShopDetailPageView.getDetail(clickListener.pageView).item.favoriteCount--;
                    WeShopDetailPageView.getUiHandler(clickListener.pageView).post(new RemoveFavoriteSuccessUpdater(this, result));
                }
            } else {
                BaseActivity activity = WeShopDetailPageView.getActivity(clickListener.pageView);
                long itemId = WeShopDetailPageView.getDetail(clickListener.pageView).item.id;
                long groupId = WeShopDetailPageView.getDetail(clickListener.pageView).item.groupId;
                // Adding builds the request URL directly from the item id, group id and common
                // parameters instead of going through ApiClient.
                String url = UrlBuilder.getBaseUrl(activity, "") + "/weshop/item/WsUserFavAdd." + UrlBuilder.extension + "?ItemId=" + itemId + "&gid=" + groupId + UrlBuilder.getCommonParams(activity);
                result = new FavoriteResult(HttpClient.request(activity, url, 0, true, false));
                if (!result.status.success) {
                    WeShopDetailPageView.getUiHandler(clickListener.pageView).post(new AddFavoriteErrorPoster(this, result));
                } else {
                    // The count is raised here, on the worker thread, so the success updater
                    // already sees the new value when it decides whether to show the "more" link.
                    WeShopDetailPageView.getDetail(clickListener.pageView).item.favoriteCount++;
                    WeShopDetailPageView.getUiHandler(clickListener.pageView).post(new AddFavoriteSuccessUpdater(this, result));
                }
            }
            // The dialog is dismissed right after posting, possibly before the UI runnable has
            // run.
            WeShopDetailPageView.getProgressDialog(clickListener.pageView).dismiss();
        } catch (Exception e) {
            // On an exception the dialog is dismissed but no error runnable is posted, and the
            // favorite state and count are left as they were.
            WeShopDetailPageView.getProgressDialog(clickListener.pageView).dismiss();
            e.printStackTrace();
        }
    }
}
