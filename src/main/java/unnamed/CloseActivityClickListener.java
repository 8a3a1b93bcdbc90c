/*
 * Closes the given argue activity when the view is tapped, with no result set and no confirmation
 * asked.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.WeShopArgueActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
	private WeShopArgueActivity activity;
		
	public CloseActivityClickListener(WeShopArgueActivity argueActivity) {
		this.activity = argueActivity;
	}
	
	public final void onClick(View v) {
		this.activity.finish();
	}
}
