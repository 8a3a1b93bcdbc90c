/*
 * Parses a search reply: the status, one ShopItem per "Items" element through goods(), and the
 * paging totals. Without "Paging", paging keeps 0 pages and hasMore false.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply of a search in a shop: one page of goods and the paging totals.
 */
public final class SearchResult
{
	public ReplyStatus status;
	public ArrayList<ShopItem> items;
	public Paging paging = new Paging();

	public SearchResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		items = goods(json.optJSONArray("Items"));
		JSONObject page = json.optJSONObject("Paging");
		if (page != null)
		{
			paging.pageCount = page.optInt("PageCount");
			paging.hasMore = page.optBoolean("HasMore");
		}
	}

	/**
	 * Shared with ShopHomeResult; a null array gives an empty list, never null.
	 */
	static ArrayList<ShopItem> goods(JSONArray array)
	{
		ArrayList<ShopItem> goods = new ArrayList<ShopItem>();
		for (int i = 0; array != null && i < array.length(); i++)
			goods.add(new ShopItem(array.optJSONObject(i)));
		return goods;
	}

	public static final class Paging
	{
		public int pageCount;
		public boolean hasMore;
	}
}
