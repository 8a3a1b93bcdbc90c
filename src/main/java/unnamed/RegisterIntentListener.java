/*
 * Handles the register button of the sign-in prompt that LogoutClickListener shows. It starts
 * RegActivity with isExtends set to true, then closes the activity that showed the prompt.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.a21.client424686.RegActivity;

final class RegisterIntentListener implements DialogInterface.OnClickListener {
	private LogoutClickListener owner;

	RegisterIntentListener(LogoutClickListener logoutClickListener) {
		this.owner = logoutClickListener;
    }
    /*
         * Register Intent Listener
         */
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(this.owner.owner.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		this.owner.owner.activity.startActivity(intent);
		this.owner.owner.activity.finish();
	}
}
