/*
 * Handles the sign-in button of the prompt that LogoutClickListener shows when it holds an empty
 * login string. It starts LoginActivity with isExtends set to true, then closes the activity that
 * showed the prompt.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.a21.client424686.LoginActivity;

final class LoginIntentListener implements DialogInterface.OnClickListener {
	private LogoutClickListener owner;

	LoginIntentListener(LogoutClickListener logoutClickListener) {
		this.owner = logoutClickListener;
	}
	/*
         * Login Intent Listener
         */
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(this.owner.owner.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		this.owner.owner.activity.startActivity(intent);
		this.owner.owner.activity.finish();
	}
}
