/*
 * Parses a goods detail reply into sub-objects created up front, so item, shop, seller and
 * comments are never null even when their reply block is absent, and missing fields keep their
 * defaults. Lists are filled by appending. Each action read from a present block gets an
 * ActionItem, built from an empty object when its key is missing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A goods item's detail page: the item with its favourites, the shop selling it and its seller,
 * the item's picture details, three other goods of the shop and the latest comments.
 */
public final class GoodsDetail implements Serializable
{
	public static final class Price implements Serializable
	{
		public String currency = "";
		public double value;
	}

	public static final class Item implements Serializable
	{
		public long id;
		public long groupId;
		public String title = "";
		public Price price = new Price();
		public String description = "";
		public ArrayList<String> images = new ArrayList<String>();
		public boolean favorited;
		public int favoriteCount;
		/** The newest favouriters (UserPhoto), at most 6. */
		public ArrayList favorites = new ArrayList();
		/** What "buy" opens. */
		public ActionItem linkAction;
	}

	public static final class Album implements Serializable
	{
		public long albumId;
	}

	public static final class Shop implements Serializable
	{
		public long shopId;
		public String title = "";
		public long sellerUid;
		public long ownerUid;
		public boolean cartEnabled;
		public Album album = new Album();
		public ActionItem linkAction;
	}

	public static final class Seller implements Serializable
	{
		public long id;
	}

	public static final class Comments implements Serializable
	{
		public ArrayList list = new ArrayList();
		public ActionItem moreAction;
	}

	public ReplyStatus status;
	public Item item = new Item();
	public Shop shop = new Shop();
	public Seller seller = new Seller();
	public ArrayList<String> pictures = new ArrayList<String>();
	/** Other goods of the shop (ShopItem). */
	public ArrayList recommendItems;
	public Comments comments = new Comments();

	public GoodsDetail(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// Without "Item", this.item keeps its empty defaults and its linkAction stays null.
		JSONObject item = json.optJSONObject("Item");
		if (item != null)
		{
			// optLong and optInt give 0 for absent keys; optString gives an empty string.
			this.item.id = item.optLong("ID");
			this.item.groupId = item.optLong("GroupID");
			this.item.title = item.optString("Title");
			this.item.price.currency = item.optString("Currency");
			// The default of 0 covers a missing or non-numeric price.
			this.item.price.value = item.optDouble("Price", 0);
			this.item.description = item.optString("Description");
			strings(item.optJSONArray("Images"), this.item.images);
			this.item.favorited = item.optBoolean("Favorited");
			this.item.favoriteCount = item.optInt("FavoriteCount");
			JSONArray favorites = item.optJSONArray("Favorites");
			// getJSONObject throws on a non-object element, so one bad favourite fails the whole
			// parse.
			for (int i = 0; favorites != null && i < favorites.length(); i++)
				this.item.favorites.add(new UserPhoto(favorites.getJSONObject(i)));
			// Set even without "LinkAction", from an empty object.
			this.item.linkAction = action(item.optJSONObject("LinkAction"));
		}
		JSONObject shop = json.optJSONObject("Shop");
		if (shop != null)
		{
			this.shop.shopId = shop.optLong("ShopID");
			this.shop.title = shop.optString("Title");
			this.shop.sellerUid = shop.optLong("SellerUid");
			this.shop.ownerUid = shop.optLong("OwnerUid");
			this.shop.cartEnabled = shop.optBoolean("CartEnabled");
			this.shop.album.albumId = shop.optLong("AlbumID");
			this.shop.linkAction = action(shop.optJSONObject("LinkAction"));
		}
		// Without "Seller", seller.id stays 0.
		if (json.optJSONObject("Seller") != null)
			seller.id = json.optJSONObject("Seller").optLong("ID");
		strings(json.optJSONArray("Pictures"), pictures);
		// Built by SearchResult.goods, so unlike the other lists this one is replaced rather than
		// appended to.
		recommendItems = SearchResult.goods(json.optJSONArray("RecommendItems"));
		JSONObject comments = json.optJSONObject("Comments");
		if (comments != null)
		{
			JSONArray list = comments.optJSONArray("List");
			// Reply order is kept; each entry becomes a Comment.
			for (int i = 0; list != null && i < list.length(); i++)
				this.comments.list.add(new Comment(list.getJSONObject(i)));
			this.comments.moreAction = action(comments.optJSONObject("MoreAction"));
		}
	}

	/**
	 * Turns a possibly missing action object into an ActionItem, using an empty JSONObject for
	 * null so callers get a non-null action.
	 */
	private static ActionItem action(JSONObject json)
	{
		return new ActionItem(json == null ? new JSONObject() : json);
	}

	/**
	 * Appends each element to into as a string; a null array adds nothing, and optString turns a
	 * non-string element into its text.
	 */
	private static void strings(JSONArray array, ArrayList<String> into)
	{
		for (int i = 0; array != null && i < array.length(); i++)
			into.add(array.optString(i));
	}
}
