/*
 * Builds the settings screen in code rather than from XML. check() and list() each create one
 * preference, add it to the screen, then give it the stored value or a default. Each preference
 * gets its own change listener, built with this activity and that preference. The interval value
 * and label arrays are public fields so those listeners can read them.
 */
package cn.a21.client424686;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import unnamed.BackgroundNotificationListener;
import unnamed.EndTimePreferenceListener;
import unnamed.PreferenceChangeHandler;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * Notification settings: background check on or off, its interval, the quiet hours and vibrate.
 * The preferences live in the app's default preferences file, where CheckNewService reads them.
 */
public class LocalSettingsActivity extends PreferenceActivity
{
	public String[] intervalValues;
	public String[] intervalEntries;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		intervalEntries = getResources().getStringArray(R.array.interval_entries);
		// The quiet-hour lists use "0" to "23" both as labels and as stored values.
		String[] hours = new String[24];
		for (int i = 0; i < 24; i++)
			hours[i] = String.valueOf(i);
		// The package's default preferences file name, so these reads see what the preference
		// framework writes under the same keys.
		SharedPreferences prefs = getSharedPreferences("cn.a21.client424686_preferences", MODE_PRIVATE);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);

		CheckBoxPreference notification = check(screen, "bgnotification", R.string.bgnotification, prefs.getBoolean("bgnotification", false));
		notification.setOnPreferenceChangeListener(new BackgroundNotificationListener(this, notification));

		// With nothing stored, the first interval value is the default.
		ListPreference interval = list(screen, "interval", R.string.interval, intervalEntries, intervalValues, prefs.getString("interval", intervalValues[0]));
		// getEntry maps the stored value to its label; it returns null if the value is not in
		// intervalValues.
		interval.setSummary(interval.getEntry());
		interval.setOnPreferenceChangeListener(new PreferenceChangeHandler(this, interval));

		ListPreference start = list(screen, "starttime", R.string.starttime, hours, hours, prefs.getString("starttime", CheckNewService.QUIET_START));
		// The summary is the hour followed by the updateTime string, for example "22" and then
		// that text.
		start.setSummary(start.getValue() + getString(R.string.updateTime));
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));

		ListPreference end = list(screen, "endtime", R.string.endtime, hours, hours, prefs.getString("endtime", CheckNewService.QUIET_END));
		end.setSummary(end.getValue() + getString(R.string.updateTime));
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));

		CheckBoxPreference vibrate = check(screen, "vibrate", R.string.vibrate, prefs.getBoolean("vibrate", true));
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
	}

	private CheckBoxPreference check(PreferenceScreen screen, String key, int title, boolean value)
	{
		CheckBoxPreference preference = new CheckBoxPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		// Added to the screen before its value is set, so setChecked acts on a preference bound to
		// this screen's preference manager.
		screen.addPreference(preference);
		preference.setChecked(value);
		// The summary shows only the starting state; later changes are left to the listener the
		// caller attaches.
		preference.setSummary(value ? R.string.enabled : R.string.disabled);
		return preference;
	}

	private ListPreference list(PreferenceScreen screen, String key, int title, String[] entries, String[] values, String value)
	{
		ListPreference preference = new ListPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		preference.setEntries(entries);
		preference.setEntryValues(values);
		screen.addPreference(preference);
		preference.setValue(value);
		return preference;
	}
}
