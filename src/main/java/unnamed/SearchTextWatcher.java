package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.a21.client424686.view.WeShopAroundView;

/**
 * Reloads the unfiltered shop list when the search box is emptied.
 */
public final class SearchTextWatcher implements TextWatcher {
	private WeShopAroundView owner;

	public SearchTextWatcher(WeShopAroundView view) {
		this.owner = view;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before,
			int count) {
		// an emptied search box reloads the unfiltered list
		if (text.length() <= 0) {
			// This runs for every change to empty, including a programmatic clear.
			WeShopAroundView.setKeyword(this.owner, "");
			WeShopAroundView.setPage(this.owner, 1);
			WeShopAroundView.getShops(this.owner).clear();
			// The list view is told at once, so it keeps no rows the list no longer has.
			WeShopAroundView.getAdapter(this.owner).notifyDataSetChanged();
			(new Thread(WeShopAroundView.getLoadTask(this.owner))).start();
		}
	}
}
