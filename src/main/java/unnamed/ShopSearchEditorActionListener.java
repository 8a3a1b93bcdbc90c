/*
 * Handles the keyboard's Search action on the shop home search box. It marks the view as loading,
 * collapses the box, hides the keyboard and starts from page index 0. It then stores the typed
 * text as the keyword, runs the search, and afterwards clears the keyword and the box and shrinks
 * the box back to wrap content, leaving it unfocusable. Other editor actions are ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.a21.client424686.view.WeShopShopHomeView;

public final class ShopSearchEditorActionListener implements TextView.OnEditorActionListener {
   private WeShopShopHomeView homeView;

   public ShopSearchEditorActionListener(WeShopShopHomeView view) {
      this.homeView = view;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      if(actionId == EditorInfo.IME_ACTION_SEARCH) {
         WeShopShopHomeView.setLoading(this.homeView, true);
         // The box is marked collapsed before the search, so its state is settled however the
         // search turns out.
         WeShopShopHomeView.setSearchBoxExpanded(this.homeView, false);
         ((InputMethodManager)WeShopShopHomeView.getActivity(this.homeView).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.homeView).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
         // Resetting the page index makes every new search start from the first page.
         WeShopShopHomeView.setPageIndex(this.homeView, 0);
         if(!WeShopShopHomeView.getSearchEditText(this.homeView).getText().equals("")) {
            // The stored keyword is what carries the typed text into the search; it is cleared
            // again straight after the search call.
            WeShopShopHomeView.setKeyword(this.homeView, WeShopShopHomeView.getSearchEditText(this.homeView).getText().toString());
         } else {
            WeShopShopHomeView.setKeyword(this.homeView, "");
         }

         // The keywords argument is passed as "", with the shop id and search tag read from the
         // view.
         this.homeView.search(WeShopShopHomeView.getShopId(this.homeView), "", WeShopShopHomeView.getSearchTag(this.homeView));
         WeShopShopHomeView.setKeyword(this.homeView, "");
         RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEditText(this.homeView).getLayoutParams();
         // Shrinks the box back after the text is cleared.
         layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
         // Clearing the text first lets the wrap-content width fit the empty box.
         WeShopShopHomeView.getSearchEditText(this.homeView).setText("");
         WeShopShopHomeView.getSearchEditText(this.homeView).setLayoutParams(layoutParams);
         // Like the touch handlers, this leaves the box unfocusable until it is expanded again.
         WeShopShopHomeView.getSearchEditText(this.homeView).setFocusable(false);
      }

      // Returns false for every action, so the event is never marked as handled.
      return false;
   }
}
