/*
 * STAND-IN for the app-pay SDK's result checker (a billing service that can't be had here): it
 * confirms no result against the order (0), unless a test sets checked itself.
 */
package unnamed;

public final class PayResultParser
{
	public static int checked = 0;

	public PayResultParser(String result)
	{
	}

	public int check(String orderData)
	{
		return checked;
	}
}
