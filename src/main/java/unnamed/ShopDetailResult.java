package unnamed;

import org.json.JSONObject;

/**
 * A shop location's details, "ShopDetail"; null when the reply failed.
 */
public final class ShopDetailResult
{
	public AroundShop shopDetail;

	public ShopDetailResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		// A failed status and a missing "ShopDetail" both leave shopDetail null.
		if (new ReplyStatus(json.optJSONObject("StatusInfo")).success && json.optJSONObject("ShopDetail") != null)
			shopDetail = new AroundShop(json.getJSONObject("ShopDetail"));
	}
}
