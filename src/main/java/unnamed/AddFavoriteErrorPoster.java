/*
 * Shown when adding a favorite fails: the favorite worker posts this to the detail page's UI
 * handler, and it displays the server's status message on that page. The worker is held only to
 * reach the page.
 */
package unnamed;

import cn.a21.client424686.view.WeShopDetailPageView;

final class AddFavoriteErrorPoster implements Runnable {
    private FavoriteResult response;
    private FavoriteToggleWorker worker;

    AddFavoriteErrorPoster(FavoriteToggleWorker worker, FavoriteResult response) {
        this.worker = worker;
        this.response = response;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.showMessage(worker.clickListener.pageView, WeShopDetailPageView.getActivity(worker.clickListener.pageView), response.status.message);
    }
}
