/*
 * Background job that fetches the city list and picks one of three outcomes: open the picker
 * activity, report an empty list, or report the server's error message. Error reports are posted
 * to the form's content view so they run on the UI thread. The loading dialog shown by
 * CityListClickListener is dismissed on both the normal path and the exception path.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopReceiverAddressAddView;

final class CityListLoadRunnable implements Runnable
{
	final CityListClickListener listener;
	
	CityListLoadRunnable(CityListClickListener listener)
	{
		this.listener = listener;
	}
	
	@Override
    public final void run()
	{
		try
		{
			CityListResult cityInfo = ApiClient.fetchCityList(WeShopReceiverAddressAddView.getActivity(listener.addView), 1);
			if (cityInfo.status.success)
			{
				if (cityInfo.hasChildren)
				{
					Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(listener.addView), BaseActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("cityListInfo", cityInfo);
					bundle.putInt("level", 0);
					intent.putExtras(bundle);
					ActionItem actionItem = new ActionItem();
					actionItem.actionType = 200005;
					intent.putExtra("ActionItem", actionItem);
					// Request code 60234 is the one CityPickResultListener checks before it reads
					// the picked cities from the result.
					WeShopReceiverAddressAddView.getActivity(listener.addView).startActivityForResult(intent, 60234);
				}
				else
				{
					WeShopReceiverAddressAddView.getContentView(listener.addView).post(new CityListFailureRunnable(this));
				}
			}
			else
			{
				WeShopReceiverAddressAddView.getContentView(listener.addView).post(new CityListDisplayRunnable(this, cityInfo));
			}
			listener.addView.loadingDialog.dismiss();
		}
		catch (Exception exception)
		{
			listener.addView.loadingDialog.dismiss();
			exception.printStackTrace();
		}
	}
}
