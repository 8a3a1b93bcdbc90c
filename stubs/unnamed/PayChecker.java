/*
 * STAND-IN for the app-pay SDK's service checker (a third-party payment SDK that can't be had
 * here): it reports the pay service present, so the pay request goes on to PayRequester.
 */
package unnamed;

import android.app.Activity;

public final class PayChecker
{
	public PayChecker(Activity activity)
	{
	}

	public boolean check()
	{
		return true;
	}
}
