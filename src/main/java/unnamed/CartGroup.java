/*
 * Reads one shop's share of the cart from JSON, turning each entry of its "Items" array into a
 * CartItem.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One shop's part of the cart.
 */
public final class CartGroup implements Serializable
{
	public int shopId;
	public String shopName;
	public String shopInfo;
	public ArrayList items = new ArrayList();

	CartGroup(JSONObject json) throws Exception
	{
		shopId = json.optInt("ShopID");
		shopName = json.optString("ShopName");
		shopInfo = json.optString("ShopInfo");
		JSONArray array = json.optJSONArray("Items");
		// A missing "Items" array leaves the group with an empty list instead of failing.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new CartItem(array.getJSONObject(i)));
	}
}
