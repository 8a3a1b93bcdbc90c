/*
 * STAND-IN for the backend's list services (part of the stub backend, see StubBackend): a user's
 * coupons as a paged list, the user's favourites (kept in memory, seeded from "Favorites") and
 * the served lists of seed.json's "Lists", paged.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class ListsEndpoints
{
	/** Rows of a served list's page, PageSize long (default 8). */
	private static JSONArray page(JSONArray all, Map<String, String> query, JSONObject reply) throws Exception
	{
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("CurrentPage", "1")));
		int size = Math.max(1, Integer.parseInt(query.getOrDefault("PageSize", "8")));
		JSONArray rows = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++)
			rows.put(all.get(i));
		reply.put("Paging", new JSONObject().put("CurrentPage", page).put("PageCount", (all.length() + size - 1) / size));
		reply.put("PageCount", (all.length() + size - 1) / size);
		return rows;
	}

	/** The user's coupons, a row each: title, what it gives or when it was used, the action it applies to. */
	static JSONObject coupons(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		JSONArray owned = CouponEndpoints.store(seed, user).getJSONArray("Owned");
		JSONArray rows = new JSONArray();
		for (int i = 0; i < owned.length(); i++)
		{
			JSONObject coupon = owned.getJSONObject(i);
			JSONObject row = new JSONObject().put("Title", coupon.getString("Title"));
			if (coupon.has("UsedTime"))
				row.put("Summary", "Used on " + coupon.getString("UsedTime"));
			else if (coupon.has("Detail") || coupon.has("Content"))
				row.put("Summary", coupon.optString("Detail", coupon.optString("Content")));
			rows.put(row.put("Action", coupon.optJSONObject("UseAction") == null ? new JSONObject() : coupon.getJSONObject("UseAction")));
		}
		JSONObject reply = StubBackend.status(true, "");
		return reply.put("Items", page(rows, query, reply));
	}

	/** The user's favourites, made on first use from the seed's "Favorites" for the user. */
	static JSONArray favorites(JSONObject seed, String user) throws Exception
	{
		JSONObject stores = seed.optJSONObject("FavoriteStores");
		if (stores == null)
			seed.put("FavoriteStores", stores = new JSONObject());
		if (!stores.has(user))
			stores.put(user, new JSONArray(seed.getJSONObject("Favorites").optJSONArray(user) == null ? "[]" : seed.getJSONObject("Favorites").getJSONArray(user).toString()));
		return stores.getJSONArray(user);
	}

	static JSONObject favoriteList(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		if (user.isEmpty())
			return StubBackend.status(false, "Please log in to see your favourites");
		JSONObject reply = StubBackend.status(true, "");
		return reply.put("Items", page(favorites(seed, user), query, reply));
	}

	/** Page CurrentPage of the served list ListID: its Entries (text rows) or Elements (pictures). */
	static JSONObject list(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		JSONObject list = seed.getJSONObject("Lists").optJSONObject(query.getOrDefault("ListID", ""));
		if (list == null)
			return StubBackend.status(false, "No such list");
		if (list.optBoolean("LoginRequired") && user.isEmpty())
			return StubBackend.status(false, "Please log in to see this list");
		JSONObject reply = StubBackend.status(true, "");
		String kind = list.has("Entries") ? "Entries" : "Elements";
		return reply.put(kind, page(list.getJSONArray(kind), query, reply));
	}
}
