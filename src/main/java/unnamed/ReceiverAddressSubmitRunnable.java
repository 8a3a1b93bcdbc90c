/*
 * Background job that saves the add-address form, choosing between two requests by the view's
 * modify flag. A new address goes out as a query-string request built here; on success it receives
 * the id from the add result and is returned with result code 10003. An existing address goes
 * through ApiClient's update call and is returned with result code 10001. Failures of either kind
 * are posted to the content view as error runnables, and the loading dialog is dismissed on every
 * path.
 */
package unnamed;

import android.content.Intent;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class ReceiverAddressSubmitRunnable
	implements Runnable
{
	/**
	 * Kept so the error runnables can reach the form through listener.addView.
	 */
	final ReceiverAddressSaveClickListener listener;

	ReceiverAddressSubmitRunnable(ReceiverAddressSaveClickListener saveClickListener)
	{
		this.listener = saveClickListener;
	}

	@Override
	public final void run()
	{
		try
		{
			if (!WeShopReceiverAddressAddView.isModify(this.listener.addView))
			{
				BaseActivity activity = WeShopReceiverAddressAddView.getActivity(this.listener.addView);
				// The ids and the IsDefault flag are appended unencoded; a true flag appears as
				// IsDefault=true, since booleans concatenate as text.
				ReceiverAddress receiverAddress = WeShopReceiverAddressAddView.getReceiverAddress(this.listener.addView);
				// The text fields (postcode, address, receiver name, mobile number, area code, phone
				// number and extension) are encoded.
				String url = UrlBuilder.getBaseUrl(activity, "") + "/weshop/user/WsReceiverAdd." + UrlBuilder.extension + "?Province=" + receiverAddress.provinceId + "&City=" + receiverAddress.cityId + "&District=" + receiverAddress.districtId + "&postCode=" + URLEncoder.encode(receiverAddress.postCode) + "&address=" + URLEncoder.encode(receiverAddress.address) + "&receiverName=" + URLEncoder.encode(receiverAddress.receiverName) + "&mobileNumber=" + URLEncoder.encode(receiverAddress.mobileNumber) + "&areaCode=" + URLEncoder.encode(receiverAddress.areaCode) + "&phoneNumber=" + URLEncoder.encode(receiverAddress.phoneNumber) + "&phoneExt=" + URLEncoder.encode(receiverAddress.phoneExt) + "&IsDefault=" + receiverAddress.isDefault + UrlBuilder.getCommonParams(activity);
				// The reply is wrapped in ReceiverAddResult. Its status decides the branch, and
				// its id is copied onto the address on success.
				ReceiverAddResult addResult = new ReceiverAddResult(HttpClient.request(activity, url, 0, true, false));
				if (addResult.status.success)
				{
					Intent intent = new Intent();
					// The id is set on the shared address before that address goes into the
					// intent, so the caller receives it.
					WeShopReceiverAddressAddView.getReceiverAddress(this.listener.addView).id = addResult.id;
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverAddress(this.listener.addView));
					WeShopReceiverAddressAddView.getActivity(this.listener.addView).setResult(10003, intent);
					WeShopReceiverAddressAddView.getActivity(this.listener.addView).finish();
				}
				else
				{
					WeShopReceiverAddressAddView.getContentView(this.listener.addView).post(new ReceiverAddressSubmitErrorRunnable(this, addResult));
				}
			}
			else
			{
				ReplyStatus updateResult = ApiClient.updateReceiverAddress(WeShopReceiverAddressAddView.getActivity(this.listener.addView), WeShopReceiverAddressAddView.getReceiverAddress(this.listener.addView));
				if (updateResult.success)
				{
					Intent intent = new Intent();
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverAddress(this.listener.addView));
					// Edits finish with result code 10001, while new addresses finish with 10003.
					WeShopReceiverAddressAddView.getActivity(this.listener.addView).setResult(10001, intent);
					WeShopReceiverAddressAddView.getActivity(this.listener.addView).finish();
				}
				else
				{
					WeShopReceiverAddressAddView.getContentView(this.listener.addView).post(new ReceiverAddressSaveErrorRunnable(this, updateResult));
				}
			}
			this.listener.addView.loadingDialog.dismiss();
		}
		catch (Exception exception)
		{
			this.listener.addView.loadingDialog.dismiss();
			exception.printStackTrace();
		}
	}
}
