/*
 * Sets the loading view to GONE, which also frees its space in the layout. Since it changes a
 * view, it must run on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopPersonalCenterView;

/**
 * Runnable that hides the loading view.
 */
public final class PersonalCenterHideTask implements Runnable {
   public PersonalCenterHideTask(WeShopPersonalCenterView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(View.GONE);
   }

   private WeShopPersonalCenterView view;
}
