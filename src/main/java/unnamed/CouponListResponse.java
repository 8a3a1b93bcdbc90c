/*
 * Parses the coupon list reply into its status, two coupon lists built by the shared list helper,
 * and optional paging totals read from "Page".
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply of the coupon list: status, the coupons, the extra rows after them and the paging totals.
 */
public final class CouponListResponse
{
	public ReplyStatus result;
	public ArrayList items;
	public ArrayList extraItems;
	public Page page;

	public CouponListResponse(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		result = new ReplyStatus(json.optJSONObject("StatusInfo"));
		items = list(json.optJSONArray("Items"));
		extraItems = list(json.optJSONArray("ExtraItems"));
		JSONObject paging = json.optJSONObject("Page");
		// When the reply has no "Page" object, page stays null, so readers must check it.
		if (paging != null)
		{
			page = new Page();
			page.totalCount = paging.optInt("TotalCount");
			page.pageCount = paging.optInt("PageCount");
		}
	}

	/**
	 * A missing array gives an empty list, never null; each element becomes one CouponItem in
	 * reply order.
	 */
	static ArrayList list(JSONArray array)
	{
		ArrayList coupons = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++)
			coupons.add(new CouponItem(array.optJSONObject(i)));
		return coupons;
	}

	public static final class Page
	{
		public int totalCount;
		public int pageCount;
	}
}
