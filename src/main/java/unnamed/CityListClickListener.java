/*
 * Click handler for the address form that shows the loading dialog, then fetches the city list on
 * a background thread.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopReceiverAddressAddView;

public final class CityListClickListener
	implements View.OnClickListener
{
	final WeShopReceiverAddressAddView addView;

	public CityListClickListener(WeShopReceiverAddressAddView addView)
	{
		this.addView = addView;
	}

	@Override
    public final void onClick(View view)
	{
		this.addView.loadingDialog.show();
		new Thread(new CityListLoadRunnable(this)).start();
	}
}
