/*
 * Validates the add-address form and, when every check passes, starts
 * ReceiverAddressSubmitRunnable on a new thread. Checks run in a fixed order: area ids, street
 * address, name, mobile, then postcode. The first failure shows its own toast and stops. Each
 * field is copied into the receiver address as soon as it passes, so a stopped save can leave
 * earlier fields already updated.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.a21.client424686.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressSaveClickListener
	implements View.OnClickListener
{
	/**
	 * Package-visible so that ReceiverAddressSubmitRunnable can reach the form through this
	 * listener.
	 */
	final WeShopReceiverAddressAddView addView;

	public ReceiverAddressSaveClickListener(WeShopReceiverAddressAddView view)
	{
		this.addView = view;
	}

	@Override
    public final void onClick(View view)
	{
		// All three area ids must be non-zero. A district id still at 0, for example, falls
		// through to the pick-area toast at the end.
		if ((WeShopReceiverAddressAddView.getReceiverAddress(addView).provinceId != 0) && (WeShopReceiverAddressAddView.getReceiverAddress(addView).cityId != 0) && (WeShopReceiverAddressAddView.getReceiverAddress(addView).districtId != 0))
		{
			// Only emptiness is checked, so text made only of spaces counts as filled.
			if (WeShopReceiverAddressAddView.getAddressInput(addView).getText().length() == 0)
			{
				Toast.makeText(WeShopReceiverAddressAddView.getActivity(addView), R.string.receiver_address_empty, Toast.LENGTH_SHORT).show();
			}
			else
			{
				WeShopReceiverAddressAddView.getReceiverAddress(addView).address = WeShopReceiverAddressAddView.getAddressInput(addView).getText().toString();
				if (WeShopReceiverAddressAddView.getNameInput(addView).getText().length() == 0)
				{
					Toast.makeText(WeShopReceiverAddressAddView.getActivity(addView), R.string.receiver_name_empty, Toast.LENGTH_SHORT).show();
				}
				else
				{
					WeShopReceiverAddressAddView.getReceiverAddress(addView).receiverName = WeShopReceiverAddressAddView.getNameInput(addView).getText().toString();
					if (WeShopReceiverAddressAddView.getMobileInput(addView).getText().length() == 0)
					{
						Toast.makeText(WeShopReceiverAddressAddView.getActivity(addView), R.string.receiver_mobile_empty, Toast.LENGTH_SHORT).show();
					}
					else
					{
						WeShopReceiverAddressAddView.getReceiverAddress(addView).mobileNumber = WeShopReceiverAddressAddView.getMobileInput(addView).getText().toString();
						if (WeShopReceiverAddressAddView.getPostCodeInput(addView).getText().length() == 0)
						{
							Toast.makeText(WeShopReceiverAddressAddView.getActivity(addView), R.string.receiver_postcode_empty, Toast.LENGTH_SHORT).show();
						}
						else
						{
							WeShopReceiverAddressAddView.getReceiverAddress(addView).postCode = WeShopReceiverAddressAddView.getPostCodeInput(addView).getText().toString();
							// The full address joins the province, city and district labels and
							// the street address with single spaces, for example "A B C 12 Road".
							WeShopReceiverAddressAddView.getReceiverAddress(addView).fullAddress = WeShopReceiverAddressAddView.getProvinceView(addView).getText() + " "
									+ WeShopReceiverAddressAddView.getCityView(addView).getText() + " "
									+ WeShopReceiverAddressAddView.getDistrictView(addView).getText() + " "
									+ WeShopReceiverAddressAddView.getReceiverAddress(addView).address;
							// The default flag is read from the form only after every check has
							// passed.
							WeShopReceiverAddressAddView.getReceiverAddress(addView).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(addView);
							addView.loadingDialog.show();
							// The loading dialog shown just above is dismissed by the submit
							// runnable on each of its paths.
							new Thread(new ReceiverAddressSubmitRunnable(this)).start();
						}
					}
				}
			}
		}
		else
		{
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(addView), R.string.receiver_pick_area, Toast.LENGTH_SHORT).show();
		}
	}
}
