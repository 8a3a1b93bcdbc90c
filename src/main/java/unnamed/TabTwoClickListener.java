/*
 * Click handler for the second tab. Unless the page is already in mode 2, it shows the progress
 * dialog and posts a TabTwoSwitchTask to the view's handler with a 500 ms delay; a click while
 * already in mode 2 does nothing.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeiboDetailPageView;

final class TabTwoClickListener implements View.OnClickListener {
	final WeiboDetailBinder binder;
	
	TabTwoClickListener(WeiboDetailBinder binder) {
		this.binder = binder;
	}
	
	public final void onClick(View v) {
		if(WeiboDetailPageView.getMode(binder.detailView) != 2) {
			WeiboDetailPageView.getProgressDialog(binder.detailView).show();
			WeiboDetailPageView.getHandler(binder.detailView).postDelayed(new TabTwoSwitchTask(this),500L);
		}
	}
}
