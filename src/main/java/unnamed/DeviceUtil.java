package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.LoginActivity;
import cn.a21.client424686.MyApplication;

/**
 * Screen measures, the network's state and the login a step needs.
 */
public final class DeviceUtil
{
	public static int dpToPx(Context context, float dp)
	{
		// Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** percent of total; a size of 0 or less gives all of it when wholeIfUnset is set, else 0. */
	public static int scaledSize(int total, int percent, boolean wholeIfUnset)
	{
		if (percent <= 0)
			return wholeIfUnset ? total : 0;
		// Multiplies before dividing so integer division keeps precision: 360 * 25 / 100 = 90.
		// Very large totals overflow int.
		return total * percent / 100;
	}

	public static boolean isNetworkAvailable(Context context)
	{
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Whether the user is logged in; when not, the login screen opens. */
	public static boolean checkAccess(BaseActivity activity)
	{
		if (MyApplication.loggedIn)
			return true;
		// Returns false after opening login, so the caller must stop its step.
		activity.startActivity(new Intent(activity, LoginActivity.class));
		return false;
	}

	/** A file-name-safe key of a URL (cache files). */
	public static String hash(String url)
	{
		// Gives unpadded hex: a hash of 255 gives "ff", and a negative hash gives eight digits.
		return Integer.toHexString(url.hashCode());
	}
}
