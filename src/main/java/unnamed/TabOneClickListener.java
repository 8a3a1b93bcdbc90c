/*
 * Click handler for the first tab. Unless the page is already in mode 1, it shows the progress
 * dialog and posts a TabOneSwitchTask to the view's handler with a 500 ms delay; a click while
 * already in mode 1 does nothing.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeiboDetailPageView;

final class TabOneClickListener implements View.OnClickListener {
	final WeiboDetailBinder binder;
	
	TabOneClickListener(WeiboDetailBinder binder) {
		this.binder = binder;
	}
	
	public final void onClick(View v) {
		if(WeiboDetailPageView.getMode(binder.detailView) != 1) {
			WeiboDetailPageView.getProgressDialog(binder.detailView).show();
			WeiboDetailPageView.getHandler(binder.detailView).postDelayed(new TabOneSwitchTask(this),500L);
		}
	}
}
