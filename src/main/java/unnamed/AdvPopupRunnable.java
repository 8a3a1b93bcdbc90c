/*
 * Builds the ad layer on the handler's thread. It resets the content view, then creates a
 * full-screen, centred, vertical LinearLayout with the configured background. If configured, a
 * touch on the layer closes it. Ad types 0 and 1 add an ImageView, attach the layer to the ad
 * container and start LogoLoadTask on the configured image url. For any other type no view is
 * added and no load task starts.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.a21.client424686.PhoneGap;

final class AdvPopupRunnable implements Runnable {
	/**
	 * Show sequence that posted this runnable; AdvTouchListener reaches the activity through
	 * parent.parent.
	 */
	final AdvShowRunnable parent;

	AdvPopupRunnable(AdvShowRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
        parent.phoneGap.setContentView(PhoneGap.getContentView(parent.phoneGap));

        parent.phoneGap.advLayout = new LinearLayout(parent.phoneGap);
        parent.phoneGap.advLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        parent.phoneGap.advLayout.setGravity(Gravity.CENTER);
        parent.phoneGap.advLayout.setOrientation(LinearLayout.VERTICAL);
        parent.phoneGap.advLayout.setBackgroundColor(parent.phoneGap.advConfig.backgroundColor);

        if (parent.phoneGap.advConfig.touchToClose)
            parent.phoneGap.advLayout.setOnTouchListener(new AdvTouchListener(this));

        switch (parent.phoneGap.advConfig.type) {
			default:
				break;
			// Types 0 and 1 both show an image; only type 0 later gets a click action, in
			// LogoLoadTask.onPostExecute.
			case 0:
			case 1:
                parent.phoneGap.advImageView = new ImageView(parent.phoneGap);
                parent.phoneGap.advImageView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                parent.phoneGap.advLayout.addView(parent.phoneGap.advImageView);

                // The layer is attached before the image arrives, so its background shows while
                // the download runs.
                PhoneGap.getAdvContainer(parent.phoneGap).addView(parent.phoneGap.advLayout);
                // The task fills advImageView and counts down the load latch when it finishes,
                // whether or not a bitmap came back.
                new LogoLoadTask(parent.phoneGap, parent.phoneGap, parent.phoneGap.advImageView,
                        parent.phoneGap.advConfig.actions).execute(new String[] { parent.phoneGap.advConfig.imageUrl });
				break;
		}
	}

}
