/*
 * TimerTask that toggles the soft keyboard, showing it if hidden and hiding it if shown, so a
 * caller can schedule it after a delay; it runs on the Timer's thread.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import cn.a21.client424686.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class ShowKeyboardTask extends TimerTask {
   private WeShopShopHomeView homeView;

   public ShowKeyboardTask(WeShopShopHomeView view) {
      super();
      this.homeView = view;
   }

   @Override
   public final void run() {
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.homeView).getSystemService("input_method")).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
   }
}
