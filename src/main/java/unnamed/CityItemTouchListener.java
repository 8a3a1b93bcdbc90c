/*
 * Gives a city row pressed feedback. Touch down sets the pressed color and a move changes nothing.
 * Any other action restores the background that CityListAdapter.getView picks for the same level
 * and position.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.a21.client424686.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener
{
	private int position;
	private CityListAdapter adapter;
	
	CityItemTouchListener(CityListAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			v.setBackgroundColor(v.getResources().getColor(R.color.city_item_pressed));
		}
		else
			if (event.getAction() == MotionEvent.ACTION_MOVE)
			{
			}
			else
				switch(WeShopSelectCityView.getLevel(adapter.view))
		    	{
		    	case 1:
		    		if (position == 0)
		    			v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.city_item_header)));
		    		else
		    			v.setBackgroundColor(Color.WHITE);
		    		break;
		    	case 2:
		    		if (position == 0)
		    			v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.city_item_header)));
		    		else
		    			if (position == 1)
		    				v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.city_item_header).replace("#ff", "#7f")));
		    			else
		    				v.setBackgroundColor(Color.WHITE);
		    		break;
				default:
					v.setBackgroundColor(Color.WHITE);
		    	}
		
		// Returning false leaves the event unconsumed, so the row's click listener still fires.
		return false;
	}

}
