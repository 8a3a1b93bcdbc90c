/*
 * Posted to the host handler so that PhoneGap.finishAdv runs on that handler's thread for the
 * activity.
 */
package unnamed;

import cn.a21.client424686.PhoneGap;

final class AdvFinishRunnable implements Runnable {
	private AdvShowRunnable parent;

	AdvFinishRunnable(AdvShowRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		PhoneGap.finishAdv(parent.phoneGap);
	}
}
