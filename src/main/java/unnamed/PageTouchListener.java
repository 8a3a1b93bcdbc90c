/*
 * On every touch the activity's popups are dismissed first. The activity's touchView is then made
 * untouchable while the page layout reports busy and touchable otherwise, so each event refreshes
 * the flag.
 */
package unnamed;

import android.view.MotionEvent;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.component.ModulePageLayout;

public final class PageTouchListener implements TouchCallback{

	private BaseActivity activity;
	private ModulePageLayout layout;
	
	public PageTouchListener(ModulePageLayout layout, BaseActivity activity) {
		this.layout = layout;
		this.activity = activity;
	}
	
	@Override
	public void onTouch(MotionEvent event) {		
		this.activity.dismissPopups();
		if (ModulePageLayout.isBusy(this.layout)) {
			this.activity.touchView.setTouchable(false);
		}
		else {
			this.activity.touchView.setTouchable(true);
		}
	}	

}
