/*
 * Runs a repeating check on a Handler created with the service. Each tick reads the shared
 * settings and, unless the current hour is quiet, queries the CheckNew endpoint on a new thread.
 * It then schedules the next tick after the chosen interval. A successful reply has its NewLastID
 * stored, which the next query sends as LastID, and starts AlarmAlert with the reply's fields. The
 * service is sticky and cannot be bound.
 */
package cn.a21.client424686;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import org.json.JSONObject;

import java.util.Calendar;

import unnamed.ReplyStatus;
import unnamed.HttpClient;
import unnamed.UrlBuilder;

/**
 * The app's own background check (polling mode "http"): at the chosen interval, outside the quiet
 * hours, asks the backend for content newer than the last seen and raises AlarmAlert for it.
 */
public class CheckNewService extends Service
{
	public static final String PREFS = "cn.a21.client424686_preferences";
	public static final String QUIET_START = "23";
	public static final String QUIET_END = "7";
	private final Handler handler = new Handler();
	private final Runnable tick = new Runnable()
	{
		public void run()
		{
			SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
			if (!isQuiet(prefs, Calendar.getInstance().get(Calendar.HOUR_OF_DAY)))
				new Thread(new Runnable()
				{
					public void run()
					{
						check();
					}
				}).start();
			// interval is a string of minutes and defaults to 30, giving 30 × 60000 = 1,800,000
			// ms. A value that is not a number makes parseLong throw. The next tick is booked
			// whether or not this one ran a check.
			handler.postDelayed(this, Long.parseLong(prefs.getString("interval", "30")) * 60000L);
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// Removing any pending tick first keeps repeated starts from running two chains of ticks,
		// and the first tick runs at once.
		handler.removeCallbacks(tick);
		handler.post(tick);
		return START_STICKY;
	}

	@Override
	public void onDestroy()
	{
		handler.removeCallbacks(tick);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	/** Quiet from the start hour up to the end hour, across midnight when start is later. */
	static boolean isQuiet(SharedPreferences prefs, int hour)
	{
		int start = Integer.parseInt(prefs.getString("starttime", QUIET_START));
		int end = Integer.parseInt(prefs.getString("endtime", QUIET_END));
		// For example, from 23 to 7 the hours 23 and 0–6 are quiet and 7 is not. With start equal
		// to end, no hour is quiet.
		return start <= end ? hour >= start && hour < end : hour >= start || hour < end;
	}

	private void check()
	{
		try
		{
			SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
			String url = UrlBuilder.getBaseUrl(this, "/utility/CheckNew." + UrlBuilder.extension + "?LastID=" + prefs.getLong("NewLastID", 0) + UrlBuilder.getCommonParams(this));
			JSONObject reply = new JSONObject(HttpClient.request(this, url, 0, false, false));
			// A reply whose status is not success leaves NewLastID unchanged, so the next check
			// asks again from the same point.
			if (!new ReplyStatus(reply.optJSONObject("StatusInfo")).success)
				return;
			// The id is saved before the alert starts, and a reply without NewLastID stores 0.
			prefs.edit().putLong("NewLastID", reply.optLong("NewLastID")).commit();
			Intent alert = new Intent(this, AlarmAlert.class);
			alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			alert.putExtra("SCID", reply.optInt("SCID"));
			alert.putExtra("SoftID", reply.optInt("SoftID"));
			alert.putExtra("NewLastID", reply.optLong("NewLastID"));
			alert.putExtra("NewContent", reply.optString("NewContent"));
			alert.putExtra("ZhuiType", reply.optInt("ZhuiType"));
			alert.putExtra("ZhuiID", reply.optInt("ZhuiID"));
			startActivity(alert);
		}
		catch (Exception e)
		{
			// Any failure, whether network, JSON or number parsing, is only logged. The next tick
			// still runs, because the tick booked it on the Handler itself.
			unnamed.ApiClient.logDebug("CheckNewService", String.valueOf(e));
		}
	}
}
