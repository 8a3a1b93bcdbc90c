package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopAroundView;

/**
 * Closes a failed load's alert and lets the list ask again: the page that failed is not counted,
 * and the next time the list's end shows it is asked for anew.
 */
public final class AroundPageRewindListener implements DialogInterface.OnClickListener {
	private WeShopAroundView view;

	public AroundPageRewindListener(WeShopAroundView view) {
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The failed page is not counted, so the same page number is asked for again.
		WeShopAroundView.setPage(view, WeShopAroundView.getPage(view) - 1);
		// -1 clears the last seen index, so reaching the list's end triggers a load again.
		WeShopAroundView.setLastItemIndex(view, -1);
		WeShopAroundView.setLoading(view, false);
	}
}
