package unnamed;

import org.json.JSONObject;

/**
 * The pay call's reply: its status, the order the payment is for and the data the pay type's
 * SDK or page takes.
 */
public final class PayResponse
{
	public ReplyStatus status;
	public String orderId;
	public String payData;

	public PayResponse(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		orderId = json.optString("OrderId");
		// payData is null only when the key is absent; a present key keeps even an empty string.
		payData = json.has("PayData") ? json.optString("PayData") : null;
	}
}
