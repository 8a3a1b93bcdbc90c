/*
 * TouchCallback used for the search box. On each touch it hides suggestions, and when the trimmed
 * text is empty it collapses the box, removes its focusability, clears the expanded flag and hides
 * the soft keyboard. Unlike the two touch listeners it does not reset the search helper.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.a21.client424686.view.WeShopShopHomeView;

public final class SearchBoxTouchCallback implements TouchCallback {
   private WeShopShopHomeView homeView;

   public SearchBoxTouchCallback(WeShopShopHomeView view) {
      this.homeView = view;
   }

   @Override
   public final void onTouch(MotionEvent event) {
      WeShopShopHomeView.getActivity(this.homeView).hideSuggestions();
      // After trimming, text of only spaces also takes the collapse path.
      String text = WeShopShopHomeView.getSearchEditText(this.homeView).getText().toString().trim();
      // Collapse the empty search box and hide the keyboard
      if("".equals(text)) {
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEditText(this.homeView).getLayoutParams();
         // Shrinks the box to its content.
         layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
         // The edited params must be set back on the view for the new width to be laid out.
         WeShopShopHomeView.getSearchEditText(this.homeView).setLayoutParams(layoutParams);
         // An unfocusable box cannot take input until it is made focusable again.
         WeShopShopHomeView.getSearchEditText(this.homeView).setFocusable(false);
         WeShopShopHomeView.setSearchBoxExpanded(this.homeView, false);
         ((InputMethodManager)WeShopShopHomeView.getActivity(this.homeView).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEditText(this.homeView).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }
   }
}
