package unnamed;

import cn.a21.client424686.view.WeShopAroundView;

/**
 * Background job that fetches one page of 10 shops and appends them to the list.
 */
public final class AroundShopsLoadTask implements Runnable {
	private WeShopAroundView owner;
	public AroundShopsLoadTask(WeShopAroundView view) {
		this.owner = view;
	}
	@Override
	public final void run() {
		// Set before the fetch so the scroll listener does not start a second load meanwhile.
		WeShopAroundView.setLoading(owner, true);

		try {
			if (WeShopAroundView.getSelectedCity(owner) != null) {
				// unused; fails when no action item is set
				String url = WeShopAroundView.getActionItem(owner).target;
				WeShopAroundView.setResult(owner, ApiClient.fetchAroundShops(WeShopAroundView.getActivity(owner), WeShopAroundView.getSelectedCity(owner).id, WeShopAroundView.getKeyword(owner), WeShopAroundView.getPage(owner), 10));
			} else {
				// unused; fails when no action item is set
				String url = WeShopAroundView.getActionItem(owner).target;
				// City id 0 is sent when no city is selected.
				WeShopAroundView.setResult(owner, ApiClient.fetchAroundShops(WeShopAroundView.getActivity(owner), 0, WeShopAroundView.getKeyword(owner), WeShopAroundView.getPage(owner), 10));
			}

			if (WeShopAroundView.getResult(owner).status.success) {
				WeShopAroundView.setPage(owner, WeShopAroundView.getResult(owner).pageInfo.page);
				WeShopAroundView.setPageCount(owner, WeShopAroundView.getResult(owner).pageInfo.pageCount);

				// Results are appended. Callers clear the list themselves when they restart at
				// page 1.
				if (WeShopAroundView.getResult(owner) != null && WeShopAroundView.getResult(owner).shops.size() > 0) {
					// They are added on the UI thread, where the adapter reads the list, ahead of the
					// UI step that tells the adapter.
					final ShopListResult loaded = WeShopAroundView.getResult(owner);
					WeShopAroundView.getActivity(owner).runOnUiThread(() -> {
						for (int i = 0; i < loaded.shops.size(); ++i) {
							WeShopAroundView.getShops(owner).add(loaded.shops.get(i));
						}
					});
				}
			}

			// Runs even after a failed status, so the UI step can show the error.
			WeShopAroundView.notifyLoaded(owner);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed load is shown as a refused one is: the list is told of any clearing, and OK
			// on the alert lets it ask again.
			WeShopAroundView.getActivity(owner).runOnUiThread(() -> {
				WeShopAroundView.getAdapter(owner).notifyDataSetChanged();
				WeShopAroundView.showError(owner, WeShopAroundView.getActivity(owner), WeShopAroundView.getActivity(owner).getString(R.string.network_error));
			});
		}

	}
}
