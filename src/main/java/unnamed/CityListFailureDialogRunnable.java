/*
 * Final hop of the path taken when the city-list reply succeeds but has no children: on the UI
 * thread it shows the form's error display with the city_list_empty string resource.
 */
package unnamed;

import cn.a21.client424686.view.WeShopReceiverAddressAddView;

final class CityListFailureDialogRunnable
	implements Runnable
{
	private CityListFailureRunnable poster;

	CityListFailureDialogRunnable(CityListFailureRunnable failureRunnable)
	{
		this.poster = failureRunnable;
	}

	@Override
	public final void run()
	{
		WeShopReceiverAddressAddView.showError(this.poster.loader.listener.addView, WeShopReceiverAddressAddView.getActivity(this.poster.loader.listener.addView), this.poster.loader.listener.addView.getResources().getString(R.string.city_list_empty));
	}
}
