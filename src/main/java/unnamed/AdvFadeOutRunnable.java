/*
 * Hides the ad layer: it starts a one-second fade from opaque to transparent, sets the layer GONE
 * and counts down the close latch so the waiting show sequence can go on.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.a21.client424686.PhoneGap;

public final class AdvFadeOutRunnable implements Runnable {
	private PhoneGap phoneGap;

	public AdvFadeOutRunnable(PhoneGap phoneGap) {
		this.phoneGap = phoneGap;
	}

	@Override
	public final void run() {
		AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(1000);
		phoneGap.advLayout.startAnimation(anim);
        phoneGap.advLayout.setVisibility(View.GONE);
		PhoneGap.getAdvCloseLatch().countDown();
	}

}
