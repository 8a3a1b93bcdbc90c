/*
 * Posted to the home view's handler when the search request throws; it only dismisses the progress
 * dialog and shows no message.
 */
package unnamed;

import cn.a21.client424686.view.WeShopShopHomeView;

final class SearchErrorUpdater implements Runnable {
   private SearchItemsLoader loader;

   SearchErrorUpdater(SearchItemsLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void run() {
      WeShopShopHomeView.getProgressDialog(this.loader.homeView).dismiss();
   }
}
