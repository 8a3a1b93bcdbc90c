package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.a21.client424686.view.WeShopAroundView;

/**
 * Applies the chosen city filter and restarts the shop list from page 1.
 */
public final class AroundFilterItemClickListener implements AdapterView.OnItemClickListener {
	private WeShopAroundView owner;

	public AroundFilterItemClickListener(WeShopAroundView view) {
		this.owner = view;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// A pick while a page loads is left (the popup stays open), so no two loads run at once.
		if (WeShopAroundView.isLoading(this.owner)) {
			return;
		}
		WeShopAroundView.setSelectedCity(this.owner, (CityItem) WeShopAroundView.getCities(this.owner).get(position));
		// The popup is closed before the reload.
		WeShopAroundView.getCityPopup().dismiss();
		WeShopAroundView.setPage(this.owner, 1);
		WeShopAroundView.getShops(this.owner).clear();
		// The list view is told at once, so it keeps no rows the list no longer has.
		WeShopAroundView.getAdapter(this.owner).notifyDataSetChanged();
		WeShopAroundView.getCityText(this.owner).setText(WeShopAroundView.getSelectedCity(this.owner).name);
		(new Thread(WeShopAroundView.getLoadTask(this.owner))).start();
	}
}
