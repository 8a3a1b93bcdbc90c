/*
 * Parses one page of nearby shops: the status, the paging, one AroundShop per "Shops" object and
 * the "Extra" text, which is "" when absent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of nearby shops: "Shops", "PageInfo" {Page, PageCount} and "Extra", a note for the
 * screen's tip banner.
 */
public final class ShopListResult implements Serializable
{
	public ReplyStatus status;
	public PageInfo pageInfo;
	public ArrayList shops = new ArrayList();
	public String extra;

	public ShopListResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		JSONObject page = json.optJSONObject("PageInfo");
		// pageInfo stays null when "PageInfo" is missing, while the shop list is at least empty.
		if (page != null)
			pageInfo = new PageInfo(page.optInt("Page"), page.optInt("PageCount"));
		// getJSONObject throws on a non-object element, which fails the whole parse.
		JSONArray array = json.optJSONArray("Shops");
		for (int i = 0; array != null && i < array.length(); i++)
			shops.add(new AroundShop(array.getJSONObject(i)));
		extra = json.optString("Extra");
	}

	public static final class PageInfo implements Serializable
	{
		public int page;
		public int pageCount;

		PageInfo(int page, int pageCount)
		{
			this.page = page;
			this.pageCount = pageCount;
		}
	}
}
