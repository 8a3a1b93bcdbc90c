/*
 * Reacts to a new polling-interval choice. It sets the list preference's summary to the matching
 * label and saves the raw value under the key interval in the app's shared preferences. It
 * restarts CheckNewService when the pollingmode string resource is http. Returning true lets the
 * preference keep the new value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.a21.client424686.CheckNewService;
import cn.a21.client424686.LocalSettingsActivity;
import cn.a21.client424686.R;

public final class PreferenceChangeHandler implements
		Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private ListPreference preference;

	/**
	 * 构造
	 * 
	 */
	public PreferenceChangeHandler(LocalSettingsActivity activity,
			ListPreference preference) {
		super();
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object value) {
		int i = 0;
		// Finds the value's position in intervalValues and uses it for the label, so a value equal
		// to intervalValues[2] stops at i = 2 and shows intervalEntries[2].
		while (i < 3 && !this.activity.intervalValues[i].equals(value)) {
			i++;
		}
		preference.setSummary(this.activity.intervalEntries[i]);
		SharedPreferences sharedPreferences = this.activity
				.getSharedPreferences("cn.a21.client424686_preferences",
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("interval", (String) value);
		editor.commit();
		
		// 间隔变更后，若使用http方式则重启CheckNewService
		if(this.activity.getString(R.string.pollingmode).equals("http")){
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));
		}
			
		return true;
	}

}
