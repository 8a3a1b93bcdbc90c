package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One goods line of an order in the order list.
 */
public final class OrderItem implements Serializable
{
	public String imageUrl;
	public String title;
	public String itemId;
	public String orderId;

	/**
	 * Each field falls back to the empty string when its key is missing.
	 */
	public OrderItem(JSONObject json)
	{
		imageUrl = json.optString("ImageUrl");
		title = json.optString("Title");
		itemId = json.optString("ItemID");
		orderId = json.optString("OrderID");
	}
}
