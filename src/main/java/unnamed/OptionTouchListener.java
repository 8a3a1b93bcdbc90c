package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.a21.client424686.R;

/**
 * Highlights an option row while it is pressed; the click itself goes on to the row's listener.
 */
final class OptionTouchListener implements View.OnTouchListener
{
	private OptionListAdapter owner;
	private int position;

	OptionTouchListener(OptionListAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// ACTION_CANCEL also clears the colour, so a scroll that takes over the gesture leaves no
		// row highlighted.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			view.setBackgroundColor(owner.activity.getResources().getColor(R.color.option_pressed));
		else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			view.setBackgroundColor(Color.TRANSPARENT);
		// Returning false leaves the event unconsumed, so the row's click listener still fires.
		return false;
	}
}
