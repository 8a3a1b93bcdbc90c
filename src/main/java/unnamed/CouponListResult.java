package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a paged list of entries (ShopItem): status, the entries, the paging, and the source
 * the list's further pages are fetched from.
 */
public final class CouponListResult implements Serializable
{
	public ReplyStatus status;
	public ArrayList items = new ArrayList();
	public Paging paging;
	/** The list's address after the base URL, parameters included. */
	public String source;

	/**
	 * Throws on text that is not JSON or on an Items entry that is not an object. source is stored
	 * as given.
	 */
	public CouponListResult(String text, String source) throws Exception
	{
		JSONObject json = new JSONObject(text);
		this.source = source;
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new ShopItem(array.getJSONObject(i)));
		JSONObject page = json.optJSONObject("Paging");
		// paging stays null when the reply has no Paging object.
		if (page != null)
		{
			paging = new Paging();
			paging.currentPage = page.optInt("CurrentPage");
			paging.pageCount = page.optInt("PageCount");
		}
	}

	/**
	 * Serializable like the result, so the whole result can be put in a Bundle or Intent extra.
	 */
	public static final class Paging implements Serializable
	{
		public int currentPage;
		public int pageCount;
	}
}
