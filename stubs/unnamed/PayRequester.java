/*
 * STAND-IN for the app-pay SDK's pay requester (a billing service that can't be had here): it
 * takes the order and answers through the handler with what, unpaid ("resultStatus={6001}"), unless
 * a test sets answer itself.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class PayRequester
{
	public static String answer = "resultStatus={6001};memo={not paid};result={}";

	public boolean startPay(String orderData, Handler handler, int what, Activity activity)
	{
		handler.sendMessage(handler.obtainMessage(what, answer));
		return true;
	}
}
