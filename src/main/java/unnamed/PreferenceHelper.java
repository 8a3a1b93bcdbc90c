/*
 * Writes one value per call, each through its own editor and a synchronous commit, so the value is
 * stored when the call returns.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Writes single values to a preferences file at once.
 */
final class PreferenceHelper
{
	private SharedPreferences preferences;

	PreferenceHelper(SharedPreferences preferences)
	{
		this.preferences = preferences;
	}

	void putString(String key, String value)
	{
		this.preferences.edit().putString(key, value).commit();
	}

	void putBoolean(String key, boolean value)
	{
		this.preferences.edit().putBoolean(key, value).commit();
	}
}
