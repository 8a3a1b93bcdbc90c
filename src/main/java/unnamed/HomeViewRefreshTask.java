/*
 * Runnable that hands the home view given at construction to WeShopShopHomeView.refreshView when
 * it runs, so a refresh can be posted or scheduled.
 */
package unnamed;

import cn.a21.client424686.view.WeShopShopHomeView;

public final class HomeViewRefreshTask implements Runnable {
   private WeShopShopHomeView homeView;

   public HomeViewRefreshTask(WeShopShopHomeView view) {
      this.homeView = view;
   }

   @Override
   public final void run() {
      WeShopShopHomeView.refreshView(this.homeView);
   }
}
