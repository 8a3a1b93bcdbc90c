/*
 * Reads and writes strings in one SharedPreferences; a read returns defaultValue for a missing
 * key, and each write commits before returning.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Strings kept in a SharedPreferences file.
 */
public final class PreferenceStore
{
	private final SharedPreferences preferences;

	public PreferenceStore(SharedPreferences preferences)
	{
		this.preferences = preferences;
	}

	public String getString(String key, String defaultValue)
	{
		return preferences.getString(key, defaultValue);
	}

	public void putString(String key, String value)
	{
		preferences.edit().putString(key, value).commit();
	}
}
