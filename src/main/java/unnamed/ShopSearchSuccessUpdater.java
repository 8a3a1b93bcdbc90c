/*
 * Posted after a successful search page loads. On the handler's thread it dismisses the progress
 * dialog and shows the view's page list. The first success creates a ShopHomeAdapter and attaches
 * it to the list; later ones hand the new list to the existing adapter and notify it.
 */
package unnamed;

import cn.a21.client424686.view.WeShopShopHomeView;

final class ShopSearchSuccessUpdater implements Runnable {
   private SearchItemsLoader loader;

   ShopSearchSuccessUpdater(SearchItemsLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void run() {
      WeShopShopHomeView.getProgressDialog(this.loader.homeView).dismiss();
      if(WeShopShopHomeView.getAdapter(this.loader.homeView) == null) {
         // The adapter is stored on the view first, so the list is given the same instance the
         // next success will update.
         WeShopShopHomeView.setAdapter(this.loader.homeView, new ShopHomeAdapter(this.loader.homeView, WeShopShopHomeView.getActivity(this.loader.homeView), WeShopShopHomeView.getPageList(this.loader.homeView)));
         WeShopShopHomeView.getListView(this.loader.homeView).setAdapter(WeShopShopHomeView.getAdapter(this.loader.homeView));
      } else {
         WeShopShopHomeView.getAdapter(this.loader.homeView).setItems(WeShopShopHomeView.getPageList(this.loader.homeView));
         WeShopShopHomeView.getAdapter(this.loader.homeView).notifyDataSetChanged();
         // The loading flag is cleared only on the update path, and only when the view reports the
         // first page.
         if(WeShopShopHomeView.isFirstPage(this.loader.homeView)) {
            WeShopShopHomeView.setLoading(this.loader.homeView, false);
         }
      }

   }
}
