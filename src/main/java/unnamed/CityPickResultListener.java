/*
 * Receives the picker's result and copies the chosen areas into the address form. It acts only on
 * request code 60234 with result code 10000, and it stores the returned list on the form. It then
 * fills province, city and district in that order from list positions 0, 1 and 2, setting both the
 * visible text and the matching id on the receiver address.
 */
package unnamed;

import android.content.Intent;

import cn.a21.client424686.view.WeShopReceiverAddressAddView;

public final class CityPickResultListener
	implements ActivityResultListener
{
	private WeShopReceiverAddressAddView addView;

	public CityPickResultListener(WeShopReceiverAddressAddView view)
	{
		this.addView = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if ((requestCode == 60234) && (resultCode == 10000))
		{
			WeShopReceiverAddressAddView.setSelectedCities(this.addView, data.getParcelableArrayListExtra("preCity"));
			// A null or empty list leaves the fields unchanged. A list of two entries, for
			// example, sets province and city and leaves the district text and id as they were.
			if ((WeShopReceiverAddressAddView.getSelectedCities(this.addView) != null) && (WeShopReceiverAddressAddView.getSelectedCities(this.addView).size() > 0))
			{
				WeShopReceiverAddressAddView.getProvinceView(this.addView).setText(((CityItem)WeShopReceiverAddressAddView.getSelectedCities(this.addView).get(0)).name);
				WeShopReceiverAddressAddView.getReceiverAddress(this.addView).provinceId = ((CityItem)WeShopReceiverAddressAddView.getSelectedCities(this.addView).get(0)).id;
				if (WeShopReceiverAddressAddView.getSelectedCities(this.addView).size() > 1)
				{
					WeShopReceiverAddressAddView.getCityView(this.addView).setText(((CityItem)WeShopReceiverAddressAddView.getSelectedCities(this.addView).get(1)).name);
					WeShopReceiverAddressAddView.getReceiverAddress(this.addView).cityId = ((CityItem)WeShopReceiverAddressAddView.getSelectedCities(this.addView).get(1)).id;
					if (WeShopReceiverAddressAddView.getSelectedCities(this.addView).size() > 2)
					{
						WeShopReceiverAddressAddView.getDistrictView(this.addView).setText(((CityItem)WeShopReceiverAddressAddView.getSelectedCities(this.addView).get(2)).name);
						WeShopReceiverAddressAddView.getReceiverAddress(this.addView).districtId = ((CityItem)WeShopReceiverAddressAddView.getSelectedCities(this.addView).get(2)).id;
					}
				}
			}
		}
	}
}
