package unnamed;

import org.json.JSONObject;

/**
 * The reply to a submit: its status; for an order, whether it is to be paid, its trade ids
 * (comma-separated) and the pay types offered (PayTypeList, a JSON array).
 */
public final class SubmitResult
{
	public ReplyStatus status;
	public boolean needPay;
	public String tradeIds;
	public String payTypes;

	public SubmitResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// false when the reply has no "NeedPay".
		needPay = json.optBoolean("NeedPay");
		// "" when absent; otherwise the ids are joined by commas.
		tradeIds = json.optString("TIDs");
		// Kept as the array's JSON text, not parsed here.
		payTypes = json.optString("PayTypeList");
	}
}
