package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Remembers which row's note was touched, so that row takes the focus back after a refresh.
 */
final class OrderCartTouchListener implements View.OnTouchListener
{
	private final OrderCartAdapter adapter;
	private final int position;

	OrderCartTouchListener(OrderCartAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	public boolean onTouch(View view, MotionEvent event)
	{
		adapter.selectedPosition = position;
		// Returns false so the touch still reaches the note field.
		return false;
	}
}
