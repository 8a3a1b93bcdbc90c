/*
 * Builds a cart row; the no-argument constructor leaves spec null, the header-row case, while the
 * JSON constructor always sets a spec and leaves the shop fields unset.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A row of the cart list: an item, or a shop header when spec is null.
 */
public final class CartItem implements Serializable
{
	public String itemId;
	public int shopId;
	public String shopName;
	public String shopInfo;
	public ItemSpec spec;
	public boolean checked;
	public int quantity;
	public String title;
	public String subtitle;
	public String imagePath;
	public ActionItem action;

	CartItem()
	{
	}

	CartItem(JSONObject json)
	{
		itemId = json.optString("ItemID");
		// Spec text and price are bundled into one ItemSpec; an absent "Price" gives NaN from
		// optDouble.
		spec = new ItemSpec(json.optString("Spec"), json.optDouble("Price"));
		quantity = json.optInt("Quantity");
		title = json.optString("Title");
		subtitle = json.optString("Subtitle");
		imagePath = json.optString("Image");
		// Null when the reply has no "Action" object.
		action = json.optJSONObject("Action") == null ? null : new ActionItem(json.optJSONObject("Action"));
	}
}
