/*
 * STAND-IN for the backend's map calls (part of StubBackend): a map list places the shops that
 * seed.json's "MapLists" names at their points, under their names in "AroundShops"; a place's
 * card is that shop's picture, name, address, hours and phone.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class MapEndpoints
{
	static JSONObject places(JSONObject seed, Map<String, String> query) throws Exception
	{
		JSONArray points = seed.getJSONObject("MapLists").optJSONArray(query.getOrDefault("ListID", ""));
		if (points == null)
			return StubBackend.status(false, "No such map");
		JSONArray places = new JSONArray();
		for (int i = 0; i < points.length(); i++)
		{
			JSONObject shop = shop(seed, String.valueOf(points.getJSONObject(i).getInt("ShopID")));
			if (shop != null)
				places.put(new JSONObject().put("Title", shop.getString("Name")).put("Lat", points.getJSONObject(i).getDouble("Lat")).put("Lng", points.getJSONObject(i).getDouble("Lng")));
		}
		return StubBackend.status(true, "").put("Places", places);
	}

	static JSONObject card(JSONObject seed, Map<String, String> query) throws Exception
	{
		JSONObject shop = shop(seed, query.getOrDefault("PlaceID", ""));
		if (shop == null)
			return StubBackend.status(false, "No such place");
		return StubBackend.status(true, "").put("Card", new JSONObject().put("Title", shop.getString("Name")).put("Address", shop.getString("Address"))
				.put("Hours", shop.getString("Hours")).put("Phone", shop.getString("Phone")).put("Image", "/img/mapcard-" + shop.getInt("ID") + ".png"));
	}

	private static JSONObject shop(JSONObject seed, String id) throws Exception
	{
		JSONArray shops = seed.getJSONArray("AroundShops");
		for (int i = 0; i < shops.length(); i++)
			if (String.valueOf(shops.getJSONObject(i).getInt("ID")).equals(id))
				return shops.getJSONObject(i);
		return null;
	}
}
