package unnamed;

import android.view.MotionEvent;

/**
 * Told of every touch on the activity's sliding view.
 */
public interface TouchCallback
{
	/**
	 * Gets each event as it is. It returns nothing, so it cannot consume the event.
	 */
	void onTouch(MotionEvent event);
}
