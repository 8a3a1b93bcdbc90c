/*
 * Drives the ad sequence and blocks on two latches, so it has to run off the thread of
 * phoneGap.handler, which carries out every step it posts. From the stored last popup time it
 * decides whether to post the popup. It then waits on the load latch. After that it either
 * schedules the hide and stores now as the last popup, or counts down the close latch itself.
 * Finally it posts the finish step, waits for the ad to close and posts opening of the intent's
 * url.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.a21.client424686.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdvShowRunnable implements Runnable {
    final PhoneGap phoneGap;

    public AdvShowRunnable(PhoneGap phoneGap) {
        this.phoneGap = phoneGap;
    }

    @Override
    public final void run() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date dateNow = new Date();
		SharedPreferences sp = phoneGap.getSharedPreferences(
				"login", Context.MODE_PRIVATE);
		PhoneGap.setPreferences(phoneGap, new PreferenceStore(sp));
		try {
			if (phoneGap.advConfig != null) {
				// With no stored date the default lies far in the past, so a first run shows the
				// ad.
				Date lastPopupDate = sdf.parse(PhoneGap.getPreferences(phoneGap).getString(
						"LastAdvPopupDate", "1900-01-01 00:00:00"));
                // popupInterval is in minutes. Example: stored 10:00:00 with popupInterval 30
                // becomes 10:30:00, and the ad shows only if now is later.
                lastPopupDate.setTime(lastPopupDate.getTime() + phoneGap.advConfig.popupInterval
						* 1000 * 60);
				if (lastPopupDate.before(dateNow)) {
					phoneGap.handler.post(new AdvPopupRunnable(this));
				} else {
					// A skipped popup still counts down the load latch so the await below can
					// return.
					PhoneGap.getAdvLoadLatch().countDown();
				}
			} else {
				PhoneGap.getAdvLoadLatch().countDown();
			}
			PhoneGap.getAdvLoadLatch().await();

			// Only a shown ad gets a hide timer and a new last popup time; otherwise nothing would
			// close it, so the close latch is counted down here.
			if (PhoneGap.isAdvShown(phoneGap)) {
				phoneGap.handler.post(new AdvPostDelayRunnable(this));
				PhoneGap.getPreferences(phoneGap).putString(
						"LastAdvPopupDate", sdf.format(dateNow));
			} else {
				PhoneGap.getAdvCloseLatch().countDown();
			}
			phoneGap.handler.post(new AdvFinishRunnable(this));
			// Waits for the fade, touch or click handler to count down the close latch before the
			// url step is posted.
			PhoneGap.getAdvCloseLatch().await();
			phoneGap.handler.post(new IntentUrlRunnable(this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
