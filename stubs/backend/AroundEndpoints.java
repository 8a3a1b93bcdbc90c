/*
 * STAND-IN for the backend's nearby shops (part of StubBackend): shop locations come from
 * seed.json's "AroundShops"; the list filters them by city and keyword and pages them, the detail
 * adds the location's HTML part (a data: URL whose links open other locations).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Map;

final class AroundEndpoints
{
	static JSONObject list(JSONObject seed, Map<String, String> query, String baseUrl) throws Exception
	{
		int city = Integer.parseInt(query.getOrDefault("CityID", "0"));
		String keyword = query.getOrDefault("Keyword", "").trim().toLowerCase();
		if (city != 0 && !knownCity(seed, city))
			return StubBackend.status(false, "No such city");
		if (keyword.length() == 1)
			return StubBackend.status(false, "Please enter at least 2 characters to search");
		JSONArray found = new JSONArray();
		JSONArray shops = seed.getJSONArray("AroundShops");
		for (int i = 0; i < shops.length(); i++)
		{
			JSONObject shop = shops.getJSONObject(i);
			if ((city == 0 || shop.getInt("CityID") == city)
					&& (shop.getString("Name").toLowerCase().contains(keyword) || shop.getString("Address").toLowerCase().contains(keyword)))
				found.put(shop(shop, baseUrl));
		}
		int size = Math.max(1, Integer.parseInt(query.getOrDefault("PageSize", "10")));
		int pageCount = Math.max(1, (found.length() + size - 1) / size);
		int page = Math.min(Math.max(1, Integer.parseInt(query.getOrDefault("CurrentPage", "1"))), pageCount);
		JSONArray shown = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(found.length(), page * size); i++)
			shown.put(found.get(i));
		return StubBackend.status(true, "").put("Shops", shown).put("PageInfo", new JSONObject().put("Page", page).put("PageCount", pageCount))
				.put("Extra", found.length() + " shops found");
	}

	static JSONObject detail(JSONObject seed, Map<String, String> query, String baseUrl) throws Exception
	{
		JSONArray shops = seed.getJSONArray("AroundShops");
		for (int i = 0; i < shops.length(); i++)
			if (String.valueOf(shops.getJSONObject(i).getInt("ID")).equals(query.get("locId")))
			{
				JSONObject shop = shop(shops.getJSONObject(i), baseUrl);
				JSONObject next = shops.getJSONObject((i + 1) % shops.length());
				String html = "<html><body><h3>" + shop.getString("Name") + "</h3><p>" + shop.optString("Description") + "</p><a href=\"action:Type=281&Param="
						+ next.getInt("ID") + "&Title=" + next.getString("Name") + "\">" + next.getString("Name") + "</a></body></html>";
				shop.put("DetailUrl", "data:text/html;charset=utf-8," + URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
				return StubBackend.status(true, "").put("ShopDetail", shop);
			}
		return StubBackend.status(false, "No such shop");
	}

	/** A copy of shop with its logo's address on this server. */
	private static JSONObject shop(JSONObject shop, String baseUrl) throws Exception
	{
		return new JSONObject(shop.toString()).put("Logo", baseUrl + "/img/around-" + shop.getInt("ID") + ".png");
	}

	private static boolean knownCity(JSONObject seed, int city) throws Exception
	{
		JSONObject areas = seed.getJSONObject("Cities");
		for (String parent : areas.keySet())
			for (int i = 0; i < areas.getJSONArray(parent).length(); i++)
				if (areas.getJSONArray(parent).getJSONObject(i).getInt("ID") == city)
					return true;
		return false;
	}
}
