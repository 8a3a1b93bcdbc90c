/*
 * Applies a finished shop load to the screen. On success it copies the page numbers from the
 * result, attaches a new adapter on first use or refreshes the existing one, applies the result's
 * extra data and clears the loading flag. On failure it refreshes the list and shows the status
 * message.
 */
package unnamed;

import cn.a21.client424686.view.WeShopAroundView;

public final class AroundShopsLoadedTask implements Runnable {
	private WeShopAroundView owner;
	public AroundShopsLoadedTask(WeShopAroundView view) {
		this.owner = view;
	}
	@Override
	public final void run() {
		ApiClient.logDebug("ZhuiDebug", "aroundShops.size()=" + WeShopAroundView.getShops(owner).size());
		if (WeShopAroundView.getResult(owner).status.success) {
			// Page numbers are copied only when the result carries page info; otherwise the
			// earlier ones stay.
			if (WeShopAroundView.getResult(owner).pageInfo != null) {
				WeShopAroundView.setPage(owner, WeShopAroundView.getResult(owner).pageInfo.page);
				WeShopAroundView.setPageCount(owner, WeShopAroundView.getResult(owner).pageInfo.pageCount);
			}

			// The first successful load creates the adapter over the view's shop list and binds it
			// to the list view; later loads only refresh it.
			if (WeShopAroundView.getAdapter(this.owner) == null) {
				WeShopAroundView.setAdapter(owner, new AroundShopAdapter(this.owner, WeShopAroundView.getActivity(owner), WeShopAroundView.getScrollListener(this.owner), WeShopAroundView.getShops(owner), WeShopAroundView.getListView(owner)));
				WeShopAroundView.getListView(owner).setAdapter(WeShopAroundView.getAdapter(owner));
			} else {
				WeShopAroundView.getAdapter(this.owner).notifyDataSetChanged();
			}

			WeShopAroundView.getActivity(owner).applyExtra(WeShopAroundView.getResult(owner).extra);
			// On failure the loading flag stays true until OK on the alert clears it
			// (AroundPageRewindListener), so the scroll listener asks for no page meanwhile.
			WeShopAroundView.setLoading(owner, false);
		} else {
			WeShopAroundView.getAdapter(this.owner).notifyDataSetChanged();
			WeShopAroundView.showError(owner, WeShopAroundView.getActivity(owner), WeShopAroundView.getResult(owner).status.message);
		}

	}
}
