/*
 * Posted when the search server reports failure. On the handler's thread it dismisses the progress
 * dialog and shows the server's status message.
 */
package unnamed;

import cn.a21.client424686.view.WeShopShopHomeView;

final class SearchFailureUpdater implements Runnable {
   private SearchResult result;
   private SearchItemsLoader loader;

   SearchFailureUpdater(SearchItemsLoader loader, SearchResult result) {
      this.loader = loader;
      this.result = result;
   }

   @Override
   public final void run() {
      WeShopShopHomeView.getProgressDialog(this.loader.homeView).dismiss();
      WeShopShopHomeView.showError(this.loader.homeView, WeShopShopHomeView.getActivity(this.loader.homeView), this.result.status.message);
      // When no adapter has been set yet, meaning no search has succeeded, the list's adapter is
      // explicitly set to null.
      if(WeShopShopHomeView.getAdapter(this.loader.homeView) == null) {
         WeShopShopHomeView.getListView(this.loader.homeView).setAdapter(null);
      }

   }
}
