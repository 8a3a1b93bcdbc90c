/*
 * STAND-IN for the backend's shopping-cart calls (part of StubBackend): each user's cart lives in
 * memory, first filled from seed.json's "Cart"; quantities and removals change it.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CartEndpoints
{
	private static final Map<String, JSONArray> carts = new HashMap<String, JSONArray>();

	/** The user's cart lines (ItemID, ShopID, ShopName, Title, Spec, Price, Quantity, Stock, ...). */
	public static synchronized JSONArray items(JSONObject seed, String user) throws Exception
	{
		JSONArray cart = carts.get(user);
		if (cart == null)
		{
			cart = new JSONArray(seed.getJSONArray("Cart").toString());
			carts.put(user, cart);
		}
		return cart;
	}

	/** Forgets every cart, so the next request starts again from the seed. */
	public static synchronized void reset()
	{
		carts.clear();
	}

	/** The cart grouped by shop, in the order the shops first appear. */
	static JSONObject list(JSONObject seed, String user) throws Exception
	{
		JSONArray groups = new JSONArray();
		Map<Integer, JSONObject> byShop = new HashMap<Integer, JSONObject>();
		JSONArray cart = items(seed, user);
		for (int i = 0; i < cart.length(); i++)
		{
			JSONObject line = cart.getJSONObject(i);
			JSONObject group = byShop.get(line.getInt("ShopID"));
			if (group == null)
			{
				group = new JSONObject().put("ShopID", line.getInt("ShopID")).put("ShopName", line.getString("ShopName")).put("ShopInfo", "").put("Items", new JSONArray());
				byShop.put(line.getInt("ShopID"), group);
				groups.put(group);
			}
			group.getJSONArray("Items").put(line);
		}
		return StubBackend.status(true, "").put("Groups", groups);
	}

	static JSONObject update(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		JSONObject line = find(items(seed, user), query.getOrDefault("ItemID", ""));
		if (line == null)
			return StubBackend.status(false, "This item is no longer in your cart");
		int quantity = Integer.parseInt(query.getOrDefault("Quantity", "0"));
		if (quantity < 1)
			return StubBackend.status(false, "The quantity must be at least 1");
		if (quantity > line.getInt("Stock"))
			return StubBackend.status(false, "Only " + line.getInt("Stock") + " left in stock");
		line.put("Quantity", quantity);
		return StubBackend.status(true, "");
	}

	static JSONObject delete(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		JSONArray cart = items(seed, user);
		List<String> ids = Arrays.asList(query.getOrDefault("ItemIDs", "").split(","));
		int removed = 0;
		for (int i = cart.length() - 1; i >= 0; i--)
			if (ids.contains(cart.getJSONObject(i).getString("ItemID")))
			{
				cart.remove(i);
				removed++;
			}
		return removed == 0 ? StubBackend.status(false, "These items are no longer in your cart") : StubBackend.status(true, "");
	}

	private static JSONObject find(JSONArray cart, String itemId) throws Exception
	{
		for (int i = 0; i < cart.length(); i++)
			if (cart.getJSONObject(i).getString("ItemID").equals(itemId))
				return cart.getJSONObject(i);
		return null;
	}
}
