package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.a21.client424686.R;

/**
 * Press feedback of a feed row: the pressed colour while down, the normal one after.
 */
final class FeedItemTouchListener implements View.OnTouchListener
{
	FeedItemTouchListener(FeedListAdapter adapter)
	{
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			v.setBackgroundColor(v.getResources().getColor(R.color.d_list_pressed));
		else if (event.getAction() != MotionEvent.ACTION_MOVE)
			v.setBackgroundColor(v.getResources().getColor(R.color.d_list_normal));
		// Returning false leaves the event unconsumed, so the row's click still fires.
		return false;
	}
}
