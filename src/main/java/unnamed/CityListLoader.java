/*
 * Runs off the UI thread after a city is tapped below level 2, fetching that city's children by
 * its id through ApiClient. A failed status shows the server message, and an empty result shows a
 * fixed notice. If children exist, a new BaseActivity opens one level deeper for request 60234,
 * and CitySelectResultListener handles its result. The progress dialog is dismissed after each
 * outcome and on any exception.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityListLoader implements Runnable
{
	private CityItemClickListener clickListener;
	
	CityListLoader(CityItemClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	@Override
	public void run()
	{
		try
		{			
			CityListResult cityList = ApiClient.fetchCityList(WeShopSelectCityView.getActivity(clickListener.adapter.view), ((CityItem)clickListener.adapter.cities.get(clickListener.position)).id);
			
			if(!cityList.status.success)
			{
				// The dialog is built on this worker thread and shown on the UI thread.
				AlertDialog.Builder alert = new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.view));				
				alert.setIcon(R.drawable.alert_icon)
					 .setTitle(R.string.main_tip)
					 .setMessage(cityList.status.message)
					 .setNeutralButton(R.string.button_ok, new CityErrorDialogListener(this));
				WeShopSelectCityView.getActivity(clickListener.adapter.view).runOnUiThread(alert::show);
			}
			else if(cityList.hasChildren)
			{
				// The tapped city joins the path only while the extras are built and is removed
				// again right after, so this screen's path is unchanged when the user comes back.
				WeShopSelectCityView.getPreCities(clickListener.adapter.view).add((CityItem)clickListener.adapter.cities.get(clickListener.position));
				
				Intent i = new Intent(WeShopSelectCityView.getActivity(clickListener.adapter.view), BaseActivity.class);
	            Bundle bundle = new Bundle();
	        	    	
	        	// The path is prepended to the children, so the next screen's leading rows are the
	        	// cities already chosen; for example, a path of two cities puts the first child at
	        	// position 2.
	        	cityList.cities.addAll(0, WeShopSelectCityView.getPreCities(clickListener.adapter.view));
				bundle.putSerializable("cityListInfo", cityList);
				bundle.putInt("level", WeShopSelectCityView.getLevel(clickListener.adapter.view) + 1);
				// A clone goes into the bundle so that removing the last entry below does not
				// alter the list the next screen receives.
				bundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPreCities(clickListener.adapter.view).clone());
				WeShopSelectCityView.getPreCities(clickListener.adapter.view).remove(WeShopSelectCityView.getPreCities(clickListener.adapter.view).size() - 1);
	    	    i.putExtras(bundle);
	    	    ActionItem pActionItem = new ActionItem();
		        pActionItem.actionType = 200005;
		        i.putExtra("ActionItem", pActionItem);
				WeShopSelectCityView.getActivity(clickListener.adapter.view).startActivityForResult(i, 60234);
			}
			else
			{
				AlertDialog.Builder alert = new AlertDialog.Builder(WeShopSelectCityView.getActivity(clickListener.adapter.view));				
				alert.setIcon(R.drawable.alert_icon)
					 .setTitle(R.string.main_tip)
					 .setMessage(R.string.city_no_children)
					 .setNeutralButton(R.string.button_ok, new CityCloseDialogListener(this));
				WeShopSelectCityView.getActivity(clickListener.adapter.view).runOnUiThread(alert::show);
			}
			
			WeShopSelectCityView.getProgressDialog(clickListener.adapter.view).dismiss();
		}
		catch(Exception e)
		{
			WeShopSelectCityView.getProgressDialog(clickListener.adapter.view).dismiss();
			e.printStackTrace();
		}			
	}
}
