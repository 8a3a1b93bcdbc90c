package unnamed;

import org.json.JSONObject;

/**
 * The pay check's reply: its status and whether the orders are paid.
 */
public final class PayCheckResult
{
	public ReplyStatus status;
	public boolean paid;

	public PayCheckResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// A missing Paid reads as false, so an unclear reply counts as unpaid.
		paid = json.optBoolean("Paid");
	}
}
