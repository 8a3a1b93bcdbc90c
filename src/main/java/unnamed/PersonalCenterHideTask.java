package unnamed;

import cn.a21.client424686.view.WeShopPersonalCenterView;

/**
 * Runnable that hides the loading view; 8 is View.GONE.
 */
public final class PersonalCenterHideTask implements Runnable {
   public PersonalCenterHideTask(WeShopPersonalCenterView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      WeShopPersonalCenterView.getLoadingView(this.view).setVisibility(8);
   }

   private WeShopPersonalCenterView view;
}
