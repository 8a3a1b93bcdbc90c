/*
 * Handles the vibrate checkbox: the summary becomes the enabled or disabled string, and the new
 * value is saved as vibrate in the default preference file in one chained commit.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.a21.client424686.LocalSettingsActivity;
import cn.a21.client424686.R;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public VibratePreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference pref, Object newValue) {
        preference.setSummary(((Boolean) newValue).booleanValue() ? activity.getString(R.string.enabled) : activity.getString(R.string.disabled));
        // commit writes synchronously on the calling thread, unlike apply.
        activity.getSharedPreferences("cn.a21.client424686_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", (Boolean) newValue).commit();
        return true;
    }
}
