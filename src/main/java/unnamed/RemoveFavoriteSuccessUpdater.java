/*
 * Applied on the UI thread after the server accepts removal of a favorite. It switches the icon
 * off and clears the favorited flag. It removes the entry whose id matches the returned favorite.
 * Then it either rebuilds the favorites grid or hides the section once the list is empty.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopDetailPageView;

final class RemoveFavoriteSuccessUpdater implements Runnable {
    private FavoriteResult response;
    private FavoriteToggleWorker worker;

    RemoveFavoriteSuccessUpdater(FavoriteToggleWorker worker, FavoriteResult response) {
        this.worker = worker;
        this.response = response;
    }

    @Override
    public final void run() {
        // The worker has already lowered favoriteCount before posting this, so the count shown
        // here is the updated value.
        WeShopDetailPageView.updateFavoriteCount(worker.clickListener.pageView);
        WeShopDetailPageView.getFavoriteIcon(worker.clickListener.pageView).setImageResource(R.drawable.favorite_off);
        WeShopDetailPageView.getDetail(worker.clickListener.pageView).item.favorited = false;
        // The search runs from the last entry backwards and removes only the first match it finds.
        // If no id matches, the list is left unchanged.
        int i = WeShopDetailPageView.getDetail(worker.clickListener.pageView).item.favorites.size() - 1;
        while (true) {
            if (i < 0) {
                break;
            } else if (((UserPhoto) WeShopDetailPageView.getDetail(worker.clickListener.pageView).item.favorites.get(i)).id == response.favorite.id) {
                WeShopDetailPageView.getDetail(worker.clickListener.pageView).item.favorites.remove(i);
                break;
            } else {
                i--;
            }
        }
        // An empty list hides both the grid and the whole section. Otherwise the "more" link
        // follows the server count and the grid is rebound to the shortened list.
        if (WeShopDetailPageView.getDetail(worker.clickListener.pageView).item.favorites.size() > 0) {
            // As in the add path, the link depends on favoriteCount being above six, not on the
            // list size.
            if (WeShopDetailPageView.getDetail(worker.clickListener.pageView).item.favoriteCount > 6) {
                WeShopDetailPageView.getMoreFavoritesView(worker.clickListener.pageView).setVisibility(View.VISIBLE);
            } else {
                WeShopDetailPageView.getMoreFavoritesView(worker.clickListener.pageView).setVisibility(View.GONE);
            }
            WeShopDetailPageView.setFavoriteAdapter(worker.clickListener.pageView, new ImageAdapter(worker.clickListener.pageView, WeShopDetailPageView.getDetail(worker.clickListener.pageView).item.favorites));
            WeShopDetailPageView.getFavoriteGrid(worker.clickListener.pageView).setAdapter(WeShopDetailPageView.getFavoriteAdapter(worker.clickListener.pageView));
        } else {
            // The grid is made INVISIBLE and the section GONE. The add path sets both back to
            // VISIBLE.
            WeShopDetailPageView.getFavoriteGrid(worker.clickListener.pageView).setVisibility(View.INVISIBLE);
            WeShopDetailPageView.getFavoriteSection(worker.clickListener.pageView).setVisibility(View.GONE);
        }
    }
}
