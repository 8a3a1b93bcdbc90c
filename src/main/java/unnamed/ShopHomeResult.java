package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of a shop's home page: the shop, the first page of its goods and the page count.
 */
public final class ShopHomeResult implements Serializable
{
	public ReplyStatus status;
	public long shopId;
	public String title;
	public String tag;
	public ArrayList<ShopItem> items = new ArrayList<ShopItem>();
	public int pageCount;

	public ShopHomeResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		shopId = json.optLong("ShopID");
		title = json.optString("Title");
		tag = json.optString("Tag");
		// This shares SearchResult's parsing, so a missing "Items" gives an empty list.
		items = SearchResult.goods(json.optJSONArray("Items"));
		JSONObject paging = json.optJSONObject("Paging");
		// A missing "Paging" gives a page count of 0.
		pageCount = paging == null ? 0 : paging.optInt("PageCount");
	}
}
