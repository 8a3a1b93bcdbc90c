/*
 * Runnable that sets prepared RelativeLayout.LayoutParams on the home view's search box when run,
 * so a width change can be posted and applied later by whichever thread executes it.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.a21.client424686.view.WeShopShopHomeView;

public final class ViewLayoutParamsSetter implements Runnable {
   private WeShopShopHomeView homeView;
   private RelativeLayout.LayoutParams layoutParams;

   public ViewLayoutParamsSetter(WeShopShopHomeView view, RelativeLayout.LayoutParams params) {
      this.homeView = view;
      this.layoutParams = params;
   }

   @Override
   public final void run() {
      WeShopShopHomeView.getSearchEditText(this.homeView).setLayoutParams(this.layoutParams);
   }
}
