/*
 * Handles the submit tap on the argue screen. It shows the activity's progress dialog first, then
 * sends the argue request on a new thread so the tap returns at once.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.WeShopArgueActivity;

public final class ArgueSubmitClickListener implements View.OnClickListener {
	final WeShopArgueActivity activity;

	public ArgueSubmitClickListener(WeShopArgueActivity argueActivity) {
		this.activity = argueActivity;
	}
	
	public final void onClick(View v) {
		WeShopArgueActivity.getProgressDialog(this.activity).show();
		new Thread(new ArgueSubmitTask(this)).start();
	}
}
