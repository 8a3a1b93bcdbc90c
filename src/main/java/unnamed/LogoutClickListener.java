/*
 * Reacts to the user info panel's logout button by choosing a dialog from the login string given
 * at construction. A non-empty string asks the user to confirm logging out, and
 * UserInfoLogoutConfirmListener handles the confirmation. An empty string offers sign in, register
 * or back instead, each routed to its own listener. The login and register listeners reach the
 * panel's activity through the owner field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.a21.client424686.R;
import cn.a21.client424686.UserInfoActivity;

final class LogoutClickListener implements View.OnClickListener {
	final UserInfoPanel owner;
	private String loginStr;

	LogoutClickListener(UserInfoPanel userInfoPanel, UserInfoActivity activity, String loginStr) {
		this.owner = userInfoPanel;
		this.loginStr = loginStr;
	}

	public void onClick(View v) {
		// loginStr must not be null, since calling equals on null would throw here.
		if (!this.loginStr.equals("")) {
			new AlertDialog.Builder(this.owner.activity)
			.setIcon(R.drawable.alert_icon)
			.setTitle(R.string.prompt)
			.setMessage(R.string.str_log_out)
			.setPositiveButton(R.string.button_ok, new UserInfoLogoutConfirmListener(this))
			.setNegativeButton(R.string.button_cancel, new LogoutCancelListener(this))
			.show();
		}else {
			new AlertDialog.Builder(this.owner.activity).setIcon(R.drawable.alert_icon).setTitle(R.string.prompt).setMessage(this.owner.activity.getString(R.string.register_info))
	        .setPositiveButton(R.string.str_sign_in, new LoginIntentListener(this))
	        .setNeutralButton(R.string.register_now, new RegisterIntentListener(this))
	        .setNegativeButton(R.string.back, new LoginPromptBackListener(this)).show();
		}
	}
	
}
