/*
 * Passes a finished city choice down the stack of city screens. For request 60234, result 10000 is
 * forwarded with its data and this screen finishes, result 10001 only finishes it, and any other
 * result leaves the screen open.
 */
package unnamed;

import android.content.Intent;

import cn.a21.client424686.view.WeShopSelectCityView;

public final class CitySelectResultListener implements ActivityResultListener
{
	private WeShopSelectCityView view;
	
	public  CitySelectResultListener(WeShopSelectCityView pView)
	{
		this.view = pView;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode == 60234 && resultCode == 10000)
		{			
			WeShopSelectCityView.getActivity(this.view).setResult(10000, data);
			WeShopSelectCityView.getActivity(this.view).finish();
		}
		else if(requestCode == 60234 && resultCode == 10001)
			WeShopSelectCityView.getActivity(this.view).finish();
	}

}
