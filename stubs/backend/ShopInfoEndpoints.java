/*
 * STAND-IN for the backend's user page and order counts (part of StubBackend): the page is built
 * from the stored user (seed.json's "Users"), the shops it names (seed "Shops": title and goods)
 * and its own seed entry under "UserPages"; the counts are taken from the order store.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShopInfoEndpoints
{
	/** The order filters counted, in the order the page shows them. */
	private static final int[] FILTERS = {3, 4, 5, 6, 8};
	private static final String[] KEYS = {"FirstCount", "SecondCount", "ThirdCount", "FourthCount", "FifthCount"};

	/** The logged-in user's page: name and avatar, shops with their goods and sections, categories, entries. */
	static JSONObject userInfo(JSONObject seed, String user, String baseUrl) throws Exception
	{
		JSONObject page = seed.getJSONObject("UserPages").optJSONObject(user);
		if (user.isEmpty() || page == null)
			return StubBackend.status(false, "Please log in to see your page");
		JSONObject account = seed.getJSONObject("Users").getJSONObject(user);
		JSONArray shops = new JSONArray();
		JSONArray owned = page.getJSONArray("Shops");
		for (int i = 0; i < owned.length(); i++)
		{
			JSONObject entry = owned.getJSONObject(i);
			String shopId = entry.getString("ShopID");
			JSONObject shop = seed.getJSONObject("Shops").getJSONObject(shopId);
			JSONArray goods = shop.getJSONArray("Goods");
			shops.put(new JSONObject().put("Title", shop.getString("Title"))
					.put("UserInfo", new JSONObject().put("UID", entry.getLong("OwnerUID")).put("AvatarUrl", "/img/owner" + entry.getLong("OwnerUID") + ".png"))
					.put("PrimaryGroup", new JSONObject().put("Action", new JSONObject().put("Type", 200010).put("Title", shop.getString("Title")).put("Param", "&shopId=" + shopId))
							.put("Items", goods(goods, 0, 3, baseUrl)))
					.put("SecondaryGroup", new JSONObject().put("Items", goods(goods, 3, 6, baseUrl)))
					.put("ExtraSection", entry.optJSONObject("ExtraSection")).put("FeatureSection", entry.optJSONObject("FeatureSection"))
					.put("LinkSection", entry.optJSONObject("LinkSection")));
		}
		JSONObject data = new JSONObject().put("UserInfo", new JSONObject().put("UID", Long.parseLong(user)).put("Name", account.getString("NickName")).put("AvatarUrl", "/img/user" + user + ".png"))
				.put("HideAccount", page.getString("HideAccount")).put("Shops", shops).put("Categories", page.getJSONArray("Categories"))
				.put("Entries", page.getJSONArray("Entries")).put("Recommendation", page.optJSONObject("Recommendation"));
		return StubBackend.status(true, "").put("UserData", data);
	}

	/** Goods from to to of a shop, each with the action that opens its detail. */
	private static JSONArray goods(JSONArray goods, int from, int to, String baseUrl) throws Exception
	{
		JSONArray items = new JSONArray();
		for (int i = from; i < Math.min(to, goods.length()); i++)
		{
			JSONObject item = goods.getJSONObject(i);
			items.put(new JSONObject().put("Title", item.getString("Title")).put("Action", ShopHomeEndpoints.action(item, baseUrl)));
		}
		return items;
	}

	/** How many of the user's stored orders stand in each counted status. */
	static JSONObject orderCount(String user) throws Exception
	{
		if (user.isEmpty())
			return StubBackend.status(false, "Please log in to see your orders");
		JSONObject reply = StubBackend.status(true, "");
		JSONArray orders = OrderEndpoints.orders();
		for (int f = 0; f < FILTERS.length; f++)
		{
			int count = 0;
			for (int i = 0; i < orders.length(); i++)
				if (orders.getJSONObject(i).getString("UserID").equals(user) && orders.getJSONObject(i).getInt("Filter") == FILTERS[f])
					count++;
			reply.put(KEYS[f], count);
		}
		return reply;
	}
}
