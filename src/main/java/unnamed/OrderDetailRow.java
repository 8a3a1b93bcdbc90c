package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of an order's detail: a goods line when it has content (the action that opens the goods),
 * else the place of the summary row.
 */
public final class OrderDetailRow implements Serializable
{
	public ActionItem content;
	public String imageUrl;
	public String label;
	public String title;
	public String description;
	public Price amount;
	public int quantity;
	public ArrayList actions;

	public OrderDetailRow(JSONObject json)
	{
		// content stays null for the place of the summary row, and that null is what tells the two
		// row kinds apart.
		if (json.optJSONObject("Content") != null)
			content = new ActionItem(json.optJSONObject("Content"));
		imageUrl = json.optString("ImageUrl");
		label = json.optString("Label");
		title = json.optString("Title");
		description = json.optString("Description");
		// Amount reads as 0 when absent.
		amount = new Price(json.optDouble("Amount", 0));
		quantity = json.optInt("Quantity");
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
