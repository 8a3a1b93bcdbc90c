/*
 * STAND-IN for the backend's goods detail (part of StubBackend): the item is looked up among
 * seed.json's "Shops" goods, with the shop that sells it.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

public final class GoodsEndpoints
{
	/** The goods item itemId: title, price, description and pictures, and its shop. */
	static JSONObject detail(JSONObject seed, Map<String, String> query) throws Exception
	{
		String itemId = query.getOrDefault("itemId", "");
		JSONObject shops = seed.getJSONObject("Shops");
		for (Iterator<String> ids = shops.keys(); ids.hasNext();)
		{
			String shopId = ids.next();
			JSONArray goods = shops.getJSONObject(shopId).getJSONArray("Goods");
			for (int i = 0; i < goods.length(); i++)
			{
				JSONObject item = goods.getJSONObject(i);
				if (!String.valueOf(item.getInt("ID")).equals(itemId))
					continue;
				JSONArray images = item.optJSONArray("Images");
				if (images == null)
					images = new JSONArray().put("/img/goods" + item.getInt("ID") + ".png");
				return StubBackend.status(true, "").put("Item", new JSONObject().put("ID", item.getInt("ID")).put("Title", item.getString("Title")).put("Price", item.getString("Price"))
						.put("Description", item.optString("Description")).put("Images", images))
						.put("Shop", new JSONObject().put("ShopID", Long.parseLong(shopId)).put("Title", shops.getJSONObject(shopId).getString("Title")));
			}
		}
		return StubBackend.status(false, "No such goods");
	}
}
