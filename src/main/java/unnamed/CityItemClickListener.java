/*
 * Handles a tap on one city row. Rows at or past the current level pick a city: below level 2,
 * CityListLoader fetches its children on a worker thread, and at level 2 or more the chosen path
 * is returned with result 10000. Rows before the level close the screen, and position 0 at level 2
 * also returns 10001 so that CitySelectResultListener in the screen below closes as well.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.a21.client424686.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener
{
	final int position;
	final CityListAdapter adapter;
	
	CityItemClickListener(CityListAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		WeShopSelectCityView.getProgressDialog(adapter.view).show();
		
		if(position >= WeShopSelectCityView.getLevel(adapter.view))
		{
			if(WeShopSelectCityView.getLevel(adapter.view) < 2)
				new Thread(new CityListLoader(this)).start();
			else
			{
				// The tapped city is appended before bundling, so the returned list ends with it.
				WeShopSelectCityView.getPreCities(adapter.view).add((CityItem)adapter.cities.get(position));
				
				Intent i = new Intent();
				Bundle bundle = new Bundle();	
				bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(adapter.view));
				i.putExtras(bundle);
				WeShopSelectCityView.getActivity(adapter.view).setResult(10000, i);
				WeShopSelectCityView.getActivity(adapter.view).finish();
			}
		}
		else if(position == 1)
			WeShopSelectCityView.getActivity(adapter.view).finish();
		else if(position == 0)
		{
			if(WeShopSelectCityView.getLevel(adapter.view) == 2)
				WeShopSelectCityView.getActivity(adapter.view).setResult(10001);
			WeShopSelectCityView.getActivity(adapter.view).finish();
		}
		
		WeShopSelectCityView.getProgressDialog(adapter.view).dismiss();
	}

}
