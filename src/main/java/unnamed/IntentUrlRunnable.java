/*
 * Final step of the ad sequence: reads the "url" extra of the launching intent and hands it to
 * PhoneGap.openUrl.
 */
package unnamed;

import cn.a21.client424686.PhoneGap;

final class IntentUrlRunnable implements Runnable {
	private AdvShowRunnable parent;

	IntentUrlRunnable(AdvShowRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
        String url = parent.phoneGap.getIntent().getStringExtra("url");
        PhoneGap.openUrl(parent.phoneGap, url);
	}
}
