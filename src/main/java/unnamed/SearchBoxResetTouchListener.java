/*
 * Touch listener that hides suggestions and resets the search helper on every touch. If the search
 * box holds only whitespace or nothing, it also shrinks the box to wrap content, makes it
 * unfocusable, clears the expanded flag and hides the keyboard.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.a21.client424686.view.WeShopShopHomeView;

public final class SearchBoxResetTouchListener implements View.OnTouchListener {
   private WeShopShopHomeView homeView;

   public SearchBoxResetTouchListener(WeShopShopHomeView view) {
      this.homeView = view;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      WeShopShopHomeView.getActivity(this.homeView).hideSuggestions();
      WeShopShopHomeView.getSearchHelper(this.homeView).reset();
      // Whitespace-only input is trimmed to "" here, so it collapses the box just like an empty
      // one.
      String text = WeShopShopHomeView.getSearchEditText(this.homeView).getText().toString().trim();
      // Collapse the empty search box and hide the keyboard
      if("".equals(text)) {
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEditText(this.homeView).getLayoutParams();
         // Undoes the expanded width.
         layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
         // Setting the params back is what makes the width change take effect; editing the object
         // alone does not relayout the view.
         WeShopShopHomeView.getSearchEditText(this.homeView).setLayoutParams(layoutParams);
         // Dropping focusability keeps the collapsed box from taking focus and reopening the
         // keyboard.
         WeShopShopHomeView.getSearchEditText(this.homeView).setFocusable(false);
         WeShopShopHomeView.setSearchBoxExpanded(this.homeView, false);
         ((InputMethodManager)WeShopShopHomeView.getActivity(this.homeView).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEditText(this.homeView).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }

      // The touch is never consumed, so other handling of the same event still runs.
      return false;
   }
}
