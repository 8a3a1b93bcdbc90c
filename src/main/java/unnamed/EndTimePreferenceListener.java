/*
 * Handles a change to the end-time list preference: the chosen value followed by the updateTime
 * string becomes the summary, and the raw value is saved as endtime in the default preference
 * file; returning true accepts the change.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.a21.client424686.LocalSettingsActivity;
import cn.a21.client424686.R;

public final class EndTimePreferenceListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public EndTimePreferenceListener(LocalSettingsActivity activity, ListPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference pref, Object newValue) {
        // newValue is cast to String because a ListPreference reports its entry value as a string.
        preference.setSummary((String) newValue + activity.getString(R.string.updateTime));
        SharedPreferences.Editor edit = activity.getSharedPreferences(
                "cn.a21.client424686_preferences", Context.MODE_PRIVATE).edit();
        edit.putString("endtime", (String) newValue);
        edit.commit();
        return true;
    }
}
