/*
 * Runs a shop search from the keyboard's action key. For search, next, go and done it hides the
 * keyboard and, when the box is empty, restores the hint and icon. It then stores the box text as
 * the keyword, and a non-empty keyword restarts the list from page 1 on a new load thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopAroundView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	private WeShopAroundView owner;

	public SearchEditorActionListener(WeShopAroundView view) {
		this.owner = view;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean handled = false;

		// search, next, go and done
		if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_GO && actionId != EditorInfo.IME_ACTION_DONE) {
			// Returning false for any other action lets the default handling run.
			handled = false;
		} else {
			// The hint, icon and cursor are reset only when the input manager is active.
			if (this.owner.inputManager.isActive()) {
				this.owner.inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(),
						0);
				if (WeShopAroundView.getSearchInput(this.owner).getText().toString().equals("")) {
					WeShopAroundView.getSearchInput(this.owner).setHint(R.string.ui_menu_sub_search);
					WeShopAroundView.getSearchIcon(this.owner).setVisibility(View.VISIBLE);
				}

				WeShopAroundView.getSearchInput(this.owner).setCursorVisible(false);
			}

			// The keyword is stored even when empty, but only a non-empty one reloads;
			// SearchTextWatcher reloads when the box is emptied.
			WeShopAroundView.setKeyword(this.owner, WeShopAroundView.getSearchInput(this.owner).getText().toString());
			if (!WeShopAroundView.getKeyword(this.owner).equals("")) {
				WeShopAroundView.setPage(this.owner, 1);
				WeShopAroundView.getShops(this.owner).clear();
				// The list view is told at once, so it keeps no rows the list no longer has.
				WeShopAroundView.getAdapter(this.owner).notifyDataSetChanged();
				(new Thread(WeShopAroundView.getLoadTask(this.owner))).start();
				handled = true;
			} else {
				// An empty box still consumes the action, so nothing else handles the key.
				handled = true;
			}
		}

		return handled;
	}
}
