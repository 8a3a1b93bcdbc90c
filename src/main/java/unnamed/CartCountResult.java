package unnamed;

import org.json.JSONObject;

/** The reply to the cart count: its status and how many lines the cart holds. */
public final class CartCountResult
{
	public ReplyStatus status;
	public int count;

	public CartCountResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// A missing Count reads as 0, the same as an empty cart.
		count = json.optInt("Count");
	}
}
