/*
 * Forwards each touch callback to the activity's touch handler without passing along the event
 * itself.
 */
package unnamed;

import android.view.MotionEvent;

import cn.a21.client424686.BaseActivity;

public final class BaseActivityTouchListener implements TouchCallback{
	private BaseActivity activity;
	
	public BaseActivityTouchListener(BaseActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onTouch(MotionEvent event) 
	{	 
		activity.handleTouch();
	}
	
}
