/*
 * Reacts to the background-notification checkbox by starting or stopping the polling service
 * chosen by the pollingmode string resource. It then updates the checkbox summary and stores the
 * choice under bgnotification in the app's default preference file. The http mode maps to
 * CheckNewService and socket to TuisongService; with any other value no service is started or
 * stopped, but the summary and the stored flag still change.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.a21.client424686.CheckNewService;
import cn.a21.client424686.LocalSettingsActivity;
import cn.a21.client424686.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotificationListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public BackgroundNotificationListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference pref, Object newValue) {
        // Opened before the branch so both cases write through the same editor; the file name is
        // the same one the other settings listeners write to.
        SharedPreferences.Editor edit = activity.getSharedPreferences(
                "cn.a21.client424686_preferences", Context.MODE_PRIVATE).edit();
        if (((Boolean) newValue).booleanValue()) {
            if (activity.getString(R.string.pollingmode).equals("http")) {
                activity.startService(new Intent(activity, CheckNewService.class));
            }
            if (activity.getString(R.string.pollingmode).equals("socket")) {
                activity.startService(new Intent(activity, TuisongService.class));
            }
            preference.setSummary(activity.getString(R.string.enabled));
            edit.putBoolean("bgnotification", true);
            edit.commit();
        } else {
            if (activity.getString(R.string.pollingmode).equals("http")) {
                activity.stopService(new Intent(activity, CheckNewService.class));
            }
            if (activity.getString(R.string.pollingmode).equals("socket")) {
                activity.stopService(new Intent(activity, TuisongService.class));
            }
            preference.setSummary(activity.getString(R.string.disabled));
            edit.putBoolean("bgnotification", false);
            edit.commit();
        }
        // Returning true lets the checkbox keep the new value.
        return true;
    }
}
