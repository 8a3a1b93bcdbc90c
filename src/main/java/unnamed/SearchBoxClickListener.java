/*
 * Tapping the search box readies it for typing: the cursor shows, the hint clears and the search
 * icon hides. The scroll and editor listeners undo this if the box stays empty.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopAroundView;

public final class SearchBoxClickListener implements View.OnClickListener {
	private WeShopAroundView owner;

	public SearchBoxClickListener(WeShopAroundView view) {
		this.owner = view;
	}

	@Override
	public final void onClick(View view) {
		WeShopAroundView.getSearchInput(this.owner).setCursorVisible(true);
		WeShopAroundView.getSearchInput(this.owner).setHint(null);
		WeShopAroundView.getSearchIcon(this.owner).setVisibility(View.GONE);
	}
}
