package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Screen measures and the network's state.
 */
public final class DeviceUtil
{
	public static int dpToPx(Context context, float dp)
	{
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** percent of total; a size of 0 or less gives all of it when wholeIfUnset is set, else 0. */
	public static int scaledSize(int total, int percent, boolean wholeIfUnset)
	{
		if (percent <= 0)
			return wholeIfUnset ? total : 0;
		return total * percent / 100;
	}

	public static boolean isNetworkAvailable(Context context)
	{
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** A file-name-safe key of a URL (cache files). */
	public static String hash(String url)
	{
		return Integer.toHexString(url.hashCode());
	}
}
