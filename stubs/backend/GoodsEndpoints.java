/*
 * STAND-IN for the backend's goods calls (part of StubBackend): the item is looked up among
 * seed.json's "Shops" goods, with the shop that sells it, its seller's latest comments and three
 * other goods of the shop; favourites are kept on the item in the seed, newest first; a shop's
 * album is its "Album".
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class GoodsEndpoints
{
	/** The goods item itemId: title, price, pictures, favourites, comments, its shop and others of the shop. */
	static JSONObject detail(JSONObject seed, String user, Map<String, String> query, String baseUrl) throws Exception
	{
		String itemId = query.getOrDefault("itemId", "");
		String shopId = shopOf(seed, itemId);
		if (shopId == null)
			return StubBackend.status(false, "No such goods");
		JSONObject shop = seed.getJSONObject("Shops").getJSONObject(shopId);
		JSONObject item = item(seed, shopId, itemId);
		JSONArray goods = shop.getJSONArray("Goods"), others = new JSONArray();
		for (int i = 0; i < goods.length(); i++)
			if (goods.getJSONObject(i) != item)
				others.put(goods.getJSONObject(i));
		JSONArray images = item.optJSONArray("Images");
		if (images == null)
			images = new JSONArray().put("/img/goods" + itemId + ".png");
		JSONArray favorites = favorites(item), shown = new JSONArray();
		boolean favorited = false;
		for (int i = 0; i < favorites.length(); i++)
		{
			favorited |= favorites.getJSONObject(i).getString("UserID").equals(user);
			if (i < 6)
				shown.put(favorites.getJSONObject(i));
		}
		String seller = shop.optString("SellerUid", "0");
		Map<String, String> comments = new HashMap<String, String>();
		comments.put("id", itemId);
		comments.put("type", seller);
		comments.put("PageSize", "3");
		String param = "&id=" + itemId + "&type=" + seller;
		return StubBackend.status(true, "")
				.put("Item", new JSONObject().put("ID", item.getInt("ID")).put("GroupID", Long.parseLong(shopId)).put("Title", item.getString("Title")).put("Price", item.getString("Price"))
						.put("Currency", "¥").put("Description", item.optString("Description")).put("Images", images).put("Favorited", favorited)
						.put("FavoriteCount", favorites.length()).put("Favorites", shown)
						.put("LinkAction", new JSONObject().put("Type", 231).put("Title", "Buy now").put("Param", "ItemID=" + itemId)))
				.put("Shop", new JSONObject().put("ShopID", Long.parseLong(shopId)).put("Title", shop.getString("Title")).put("SellerUid", Long.parseLong(seller))
						.put("OwnerUid", shop.optLong("OwnerUid")).put("CartEnabled", true).put("AlbumID", shop.has("Album") ? Long.parseLong(shopId) : 0)
						.put("LinkAction", new JSONObject().put("Type", 200010).put("Title", shop.getString("Title")).put("Param", "&shopId=" + shopId)))
				.put("Seller", new JSONObject().put("ID", Long.parseLong(seller)))
				.put("Pictures", item.has("Pictures") ? item.getJSONArray("Pictures") : images)
				.put("RecommendItems", ShopHomeEndpoints.page(others, 1, 3, baseUrl).getJSONArray("Items"))
				.put("Comments", new JSONObject().put("List", CommentEndpoints.list(user, comments).getJSONArray("Comments"))
						.put("MoreAction", new JSONObject().put("Type", 220).put("Title", "Comments").put("Param", param).put("Target", "/weshop/item/WsCommentList.aspx?From=goods" + param)));
	}

	/** Makes the user a favouriter of ItemId: the record goes first, and the goods join the user's favourites. */
	static JSONObject addFavorite(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		JSONObject account = seed.getJSONObject("Users").optJSONObject(user);
		String itemId = query.getOrDefault("ItemId", "");
		String shopId = shopOf(seed, itemId);
		if (account == null)
			return StubBackend.status(false, "Please log in to add favourites");
		if (shopId == null)
			return StubBackend.status(false, "No such goods");
		JSONObject item = item(seed, shopId, itemId);
		JSONArray favorites = favorites(item);
		if (find(favorites, user) >= 0)
			return StubBackend.status(false, "Already in your favourites");
		JSONObject record = new JSONObject().put("ID", seed.optInt("LastFavoriteID", 100) + 1).put("UserID", user).put("PhotoUrl", "/img/" + account.getString("NickName") + ".png");
		seed.put("LastFavoriteID", record.getInt("ID"));
		item.put("Favorites", new JSONArray().put(record));
		for (int i = 0; i < favorites.length(); i++)
			item.getJSONArray("Favorites").put(favorites.get(i));
		ListsEndpoints.favorites(seed, user).put(new JSONObject().put("Title", item.getString("Title"))
				.put("Action", new JSONObject().put("Type", 200001).put("Title", item.getString("Title")).put("Param", "&itemId=" + itemId)));
		return StubBackend.status(true, "Added to your favourites").put("Favorite", record);
	}

	/** Takes the user's record off ItemId, and the goods off the user's favourites; the reply names the record. */
	static JSONObject removeFavorite(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		String itemId = query.getOrDefault("ItemId", "");
		String shopId = shopOf(seed, itemId);
		if (shopId == null)
			return StubBackend.status(false, "No such goods");
		JSONArray favorites = favorites(item(seed, shopId, itemId));
		int index = find(favorites, user);
		if (index < 0)
			return StubBackend.status(false, "Not in your favourites");
		JSONObject record = (JSONObject) favorites.remove(index);
		JSONArray mine = ListsEndpoints.favorites(seed, user);
		for (int i = mine.length() - 1; i >= 0; i--)
			if (mine.getJSONObject(i).has("Action") && ("&itemId=" + itemId).equals(mine.getJSONObject(i).getJSONObject("Action").optString("Param")))
				mine.remove(i);
		return StubBackend.status(true, "Removed from your favourites").put("Favorite", record);
	}

	/** How many lines the user's cart holds. */
	static JSONObject cartCount(JSONObject seed, String user) throws Exception
	{
		return StubBackend.status(true, "").put("Count", CartEndpoints.items(seed, user).length());
	}

	/** The pictures of album AlbumID, which is a shop's id. */
	static JSONObject album(JSONObject seed, Map<String, String> query) throws Exception
	{
		JSONObject shop = seed.getJSONObject("Shops").optJSONObject(query.getOrDefault("AlbumID", ""));
		if (shop == null || !shop.has("Album"))
			return StubBackend.status(false, "No such album");
		return StubBackend.status(true, "").put("Images", shop.getJSONArray("Album"));
	}

	/** The id of the shop selling goods itemId, or null. */
	static String shopOf(JSONObject seed, String itemId) throws Exception
	{
		JSONObject shops = seed.getJSONObject("Shops");
		for (Iterator<String> ids = shops.keys(); ids.hasNext();)
		{
			String shopId = ids.next();
			if (item(seed, shopId, itemId) != null)
				return shopId;
		}
		return null;
	}

	/** Goods itemId of shop shopId, or null. */
	static JSONObject item(JSONObject seed, String shopId, String itemId) throws Exception
	{
		JSONArray goods = seed.getJSONObject("Shops").getJSONObject(shopId).getJSONArray("Goods");
		for (int i = 0; i < goods.length(); i++)
			if (String.valueOf(goods.getJSONObject(i).getInt("ID")).equals(itemId))
				return goods.getJSONObject(i);
		return null;
	}

	private static JSONArray favorites(JSONObject item) throws Exception
	{
		if (!item.has("Favorites"))
			item.put("Favorites", new JSONArray());
		return item.getJSONArray("Favorites");
	}

	private static int find(JSONArray favorites, String user) throws Exception
	{
		for (int i = 0; i < favorites.length(); i++)
			if (favorites.getJSONObject(i).getString("UserID").equals(user))
				return i;
		return -1;
	}
}
