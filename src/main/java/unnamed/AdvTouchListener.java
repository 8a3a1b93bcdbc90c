/*
 * Closes the ad on any touch of the layer: it removes the pending hide, sets the layer GONE and
 * counts down the close latch. Returning true consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.a21.client424686.PhoneGap;

final class AdvTouchListener implements View.OnTouchListener {
	private AdvPopupRunnable parent;

	AdvTouchListener(AdvPopupRunnable parent) {
		this.parent = parent;
	}

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        parent.parent.phoneGap.handler.removeCallbacks(PhoneGap.getHideAdvRunnable(parent.parent.phoneGap));
        parent.parent.phoneGap.advLayout.setVisibility(View.GONE);
		PhoneGap.getAdvCloseLatch().countDown();
		return true;
	}
}
