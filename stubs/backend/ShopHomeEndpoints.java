/*
 * STAND-IN for the backend's shop home and in-shop goods search (part of StubBackend): the shops
 * and their goods come from seed.json's "Shops"; a search filters a shop's goods by keyword and
 * tag and serves them a page at a time. Each goods action's Target is the goods' page address here.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public final class ShopHomeEndpoints
{
	/** Code of the action that opens a goods item's detail page (ActionDispatcher.GOODS_DETAIL). */
	static final int GOODS_DETAIL = 200001;

	/** A shop's home: its name, tag and the first page of its goods. */
	static JSONObject index(JSONObject seed, Map<String, String> query, String baseUrl) throws Exception
	{
		String shopId = query.getOrDefault("shopId", "");
		JSONObject shop = seed.getJSONObject("Shops").optJSONObject(shopId);
		if (shop == null)
			return StubBackend.status(false, "No such shop");
		JSONObject reply = page(shop.getJSONArray("Goods"), 1, 20, baseUrl).put("ShopID", Long.parseLong(shopId)).put("Title", shop.getString("Title")).put("Tag", shop.optString("Tag"));
		return reply;
	}

	/** The goods of shop cid whose title holds keywords (any case) and that carry tag, if one is given. */
	static JSONObject search(JSONObject seed, Map<String, String> query, String baseUrl) throws Exception
	{
		JSONObject shop = seed.getJSONObject("Shops").optJSONObject(query.getOrDefault("cid", ""));
		if (shop == null)
			return StubBackend.status(false, "No such shop");
		String keywords = query.getOrDefault("keywords", "").trim().toLowerCase();
		String tag = query.getOrDefault("tag", "");
		JSONArray goods = shop.getJSONArray("Goods");
		JSONArray found = new JSONArray();
		for (int i = 0; i < goods.length(); i++)
		{
			JSONObject item = goods.getJSONObject(i);
			if (item.getString("Title").toLowerCase().contains(keywords) && (tag.isEmpty() || tag.equals(item.optString("Tag"))))
				found.put(item);
		}
		if (found.length() == 0)
			return StubBackend.status(false, "No goods match \"" + query.getOrDefault("keywords", "") + "\"");
		return page(found, Math.max(1, Integer.parseInt(query.getOrDefault("CurrentPage", "1"))), Math.max(1, Integer.parseInt(query.getOrDefault("PageSize", "20"))), baseUrl);
	}

	/** The action that opens item's detail page; its Target is that page's address on the backend at baseUrl. */
	static JSONObject action(JSONObject item, String baseUrl) throws Exception
	{
		return new JSONObject().put("Type", GOODS_DETAIL).put("Title", item.getString("Title")).put("Param", "&itemId=" + item.getInt("ID"))
				.put("Target", baseUrl + "/weshop/item/WsItemDetail.aspx?itemId=" + item.getInt("ID"));
	}

	/** Page number (from 1) of goods, each with its picture and the action that opens it. */
	static JSONObject page(JSONArray goods, int number, int size, String baseUrl) throws Exception
	{
		JSONArray items = new JSONArray();
		for (int i = (number - 1) * size; i < Math.min(goods.length(), number * size); i++)
		{
			JSONObject item = goods.getJSONObject(i);
			items.put(new JSONObject().put("Title", item.getString("Title")).put("Value", item.getString("Price")).put("ImageUrl", "/img/goods" + item.getInt("ID") + ".png")
					.put("Action", action(item, baseUrl)));
		}
		int pages = (goods.length() + size - 1) / size;
		return StubBackend.status(true, "").put("Items", items).put("Paging", new JSONObject().put("PageCount", pages).put("HasMore", number < pages));
	}
}
