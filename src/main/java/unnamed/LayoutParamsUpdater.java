/*
 * Runnable that applies a prepared RelativeLayout.LayoutParams to the home view's search box,
 * letting the layout change be posted and run later on whichever thread executes it.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.a21.client424686.view.WeShopShopHomeView;

public final class LayoutParamsUpdater implements Runnable {
   private WeShopShopHomeView homeView;
   private RelativeLayout.LayoutParams layoutParams;

   public LayoutParamsUpdater(WeShopShopHomeView view, RelativeLayout.LayoutParams params) {
      this.homeView = view;
      this.layoutParams = params;
   }

   @Override
   public final void run() {
      WeShopShopHomeView.getSearchEditText(this.homeView).setLayoutParams(this.layoutParams);
   }
}
