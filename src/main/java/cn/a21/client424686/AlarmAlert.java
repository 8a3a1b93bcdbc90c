/*
 * Builds the alert for one piece of new content from the extras that CheckNewService puts. It may
 * vibrate, then shows a dialog that cannot be cancelled, so the user has to choose open or
 * dismiss.
 */
package cn.a21.client424686;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import unnamed.AlarmDismissListener;
import unnamed.AlarmInfo;
import unnamed.AlarmOpenListener;

/**
 * The new-content alert raised by CheckNewService: "open" shows the content in main, "dismiss"
 * closes the alert.
 */
public class AlarmAlert extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		AlarmInfo info = new AlarmInfo();
		// Any missing int or long extra falls back to 0, and a missing NewContent gives the dialog
		// a null message.
		info.scid = intent.getIntExtra("SCID", 0);
		info.softId = intent.getIntExtra("SoftID", 0);
		info.newLastId = intent.getLongExtra("NewLastID", 0);
		info.newContent = intent.getStringExtra("NewContent");
		info.zhuiType = intent.getIntExtra("ZhuiType", 0);
		info.zhuiId = intent.getIntExtra("ZhuiID", 0);
		// Vibration is on unless the shared settings hold vibrate set to false, and it lasts 500
		// ms.
		if (getSharedPreferences(CheckNewService.PREFS, MODE_PRIVATE).getBoolean("vibrate", true))
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
		new AlertDialog.Builder(this).setIcon(R.drawable.alert_icon).setTitle(R.string.alarm_title).setMessage(info.newContent)
			.setPositiveButton(R.string.alarm_open, new AlarmOpenListener(this, info))
			.setNegativeButton(R.string.alarm_dismiss, new AlarmDismissListener(this))
			.setCancelable(false).show();
	}
}
