/*
 * Handles clicks on the loaded ad image when its load task has action items. It dispatches the
 * first item, removes the pending hide, sets the ad layer GONE and counts down the close latch.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.PhoneGap;

final class AdvImageClickListener implements View.OnClickListener {
	private LogoLoadTask task;

	AdvImageClickListener(LogoLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View view) {
		if(task.items.size() > 0){
			ActionItem actionItem = (ActionItem) task.items.get(0);
			ActionDispatcher.dispatch(task.phoneGap,
				actionItem, null);
            task.phoneGap.handler.removeCallbacks(PhoneGap.getHideAdvRunnable(task.phoneGap));
            task.phoneGap.advLayout.setVisibility(View.GONE);
			PhoneGap.getAdvCloseLatch().countDown();
		}
	}
}
