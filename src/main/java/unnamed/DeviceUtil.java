package unnamed;

import android.content.Context;

/**
 * Screen measures.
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
}
