package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims a page row while it is pressed. False leaves the touch to the row's click.
 */
final class ItemPressListener implements View.OnTouchListener
{
	private PageItemAdapter adapter;
	private int position;

	ItemPressListener(PageItemAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		// Every event other than DOWN restores full opacity, MOVE included, so the dimming ends at
		// the first move.
		view.setAlpha(event.getAction() == MotionEvent.ACTION_DOWN ? 0.6f : 1f);
		return false;
	}
}
