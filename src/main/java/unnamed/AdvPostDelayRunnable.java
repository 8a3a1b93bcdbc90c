/*
 * Schedules the hide runnable on the host handler to run advConfig.displayTime milliseconds from
 * now, which ends the ad shown by the popup.
 */
package unnamed;

import cn.a21.client424686.PhoneGap;

final class AdvPostDelayRunnable implements Runnable {
	private AdvShowRunnable parent;

	AdvPostDelayRunnable(AdvShowRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
        parent.phoneGap.handler.postDelayed(PhoneGap.getHideAdvRunnable(parent.phoneGap), parent.phoneGap.advConfig.displayTime);
	}

}
