/*
 * Carries out logout once the user confirms it. It signs out through MyApplication and blanks the
 * saved login string, username and password in the login preferences. It then sets result 1,
 * clears TSID and haveSend in the app's default preferences, and closes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Context;
import android.content.SharedPreferences;

final class UserInfoLogoutConfirmListener implements DialogInterface.OnClickListener {
	private LogoutClickListener owner;

	UserInfoLogoutConfirmListener(LogoutClickListener logoutClickListener) {
		this.owner = logoutClickListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		cn.a21.client424686.MyApplication.signOut();
		SharedPreferences.Editor loginPref = owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		loginPref.putString("loginstr", "");
		loginPref.putString("username", "");
		loginPref.putString("password", "");
		// commit writes synchronously, so the cleared values are stored before the steps below
		// run.
		loginPref.commit();

		this.owner.owner.activity.setResult(1);
		SharedPreferences settingPrefs = owner.owner.activity.getBaseContext().getSharedPreferences("cn.a21.client424686_preferences", Context.MODE_PRIVATE);
		PreferenceHelper settings = new PreferenceHelper(settingPrefs);
		settings.putString("TSID", "");
		settings.putBoolean("haveSend", false);
		
		this.owner.owner.activity.finish();		
	}
}
