/*
 * Runnable that only calls WeShopPersonalCenterView.refresh for the view it was built with.
 */
package unnamed;

import cn.a21.client424686.view.WeShopPersonalCenterView;

public final class PersonalCenterReloadTask implements Runnable {
   public PersonalCenterReloadTask(WeShopPersonalCenterView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      WeShopPersonalCenterView.refresh(this.view);
   }

   private WeShopPersonalCenterView view;
}
