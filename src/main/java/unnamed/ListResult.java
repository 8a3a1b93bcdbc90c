package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of a served list: status, its rows as entries (text) or elements (picture and text), and
 * the number of pages.
 */
public final class ListResult
{
	public ReplyStatus status;
	public ArrayList entries = new ArrayList();
	public ArrayList elements = new ArrayList();
	public int pageCount;

	public ListResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// A missing PageCount gives 0.
		pageCount = json.optInt("PageCount");
		JSONArray array = json.optJSONArray("Entries");
		// getJSONObject throws on a non-object entry, which fails the whole page.
		for (int i = 0; array != null && i < array.length(); i++)
			entries.add(new ListEntry(new ShopItem(array.getJSONObject(i))));
		// One reply may fill both lists; a missing array leaves its list empty.
		array = json.optJSONArray("Elements");
		for (int i = 0; array != null && i < array.length(); i++)
			elements.add(new ElementEntry(new ShopItem(array.getJSONObject(i))));
	}
}
