/*
 * STAND-IN for the pay-app SDK's pay starter (a billing service that can't be had here): no pay
 * app is there to take the order, so it answers -1 and nothing is paid, unless a test sets result.
 */
package unnamed;

import android.content.Context;

public final class PaymentQuery
{
	public static int result = -1;

	public static int startPay(Context context, String spId, String provider, String orderData, String mode)
	{
		return result;
	}
}
