package unnamed;

import org.json.JSONObject;

/**
 * Reply of redeeming a coupon code: status and the coupon it gave.
 */
public final class CouponDrawResponse
{
	public ReplyStatus result;
	public CouponItem coupon;

	/**
	 * Throws when the text is not a JSON object.
	 */
	public CouponDrawResponse(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		result = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// coupon stays null when the reply carries no Coupon object.
		if (json.optJSONObject("Coupon") != null)
			coupon = new CouponItem(json.optJSONObject("Coupon"));
	}
}
