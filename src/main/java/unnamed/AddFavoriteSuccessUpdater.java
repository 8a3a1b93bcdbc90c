/*
 * Applied after the server accepts a new favorite: the favorite worker posts this to the page's UI
 * handler. It shows the favorites area and switches the icon on. It puts the returned favorite
 * first in the item's list and keeps at most six in the grid. It rebuilds the grid adapter so the
 * new list is drawn.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

final class AddFavoriteSuccessUpdater implements Runnable {
    private FavoriteResult response;
    private FavoriteToggleWorker worker;

    AddFavoriteSuccessUpdater(FavoriteToggleWorker worker, FavoriteResult response) {
        this.worker = worker;
        this.response = response;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.getFavoriteSection(worker.clickListener.pageView).setVisibility(View.VISIBLE);
        WeShopDetailPageView.getFavoriteGrid(worker.clickListener.pageView).setVisibility(View.VISIBLE);
        // The worker has already raised favoriteCount before posting this, so the count shown here
        // includes the new favorite.
        WeShopDetailPageView.updateFavoriteCount(worker.clickListener.pageView);
        WeShopDetailPageView.getFavoriteIcon(worker.clickListener.pageView).setImageResource(R.drawable.favorite_on);
        WeShopDetailPageView.getDetail(worker.clickListener.pageView).item.favorited = true;
        WeShopDetailPageView.getDetail(worker.clickListener.pageView).item.favorites.add(0, response.favorite);
        // favoriteCount is the server total, not the list size, so the "more" link appears once
        // more than six users favorited the item.
        if (WeShopDetailPageView.getDetail(worker.clickListener.pageView).item.favoriteCount > 6) {
            WeShopDetailPageView.getMoreFavoritesView(worker.clickListener.pageView).setVisibility(View.VISIBLE);
        } else {
            WeShopDetailPageView.getMoreFavoritesView(worker.clickListener.pageView).setVisibility(View.GONE);
        }
        // The list is capped at six after the insert. For example, six entries plus the new one
        // make seven, and the last one is dropped. Only one entry is removed per run.
        if (WeShopDetailPageView.getDetail(worker.clickListener.pageView).item.favorites.size() > 6) {
            WeShopDetailPageView.getDetail(worker.clickListener.pageView).item.favorites.remove(WeShopDetailPageView.getDetail(worker.clickListener.pageView).item.favorites.size() - 1);
        }
        // A new ImageAdapter is built over the updated list and stored on the page before it is
        // set on the grid.
        WeShopDetailPageView.setFavoriteAdapter(worker.clickListener.pageView, new ImageAdapter(worker.clickListener.pageView, WeShopDetailPageView.getDetail(worker.clickListener.pageView).item.favorites));
        WeShopDetailPageView.getFavoriteGrid(worker.clickListener.pageView).setAdapter(WeShopDetailPageView.getFavoriteAdapter(worker.clickListener.pageView));
    }
}
