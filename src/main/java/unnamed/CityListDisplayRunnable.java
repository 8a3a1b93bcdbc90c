/*
 * Runs on the UI thread after CityListLoadRunnable posts it for a city-list reply whose status is
 * not successful, and shows that reply's status message through the form's error display.
 */
package unnamed;

import cn.a21.client424686.view.WeShopReceiverAddressAddView;

final class CityListDisplayRunnable
	implements Runnable
{
	private CityListResult cityList;
	private CityListLoadRunnable loader;

	CityListDisplayRunnable(CityListLoadRunnable loadRunnable, CityListResult cityListResult)
	{
		this.loader = loadRunnable;
		this.cityList = cityListResult;
	}

	@Override
	public final void run()
	{
		WeShopReceiverAddressAddView.showError(this.loader.listener.addView, WeShopReceiverAddressAddView.getActivity(this.loader.listener.addView), this.cityList.status.message);
	}
}
