package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The freight per shop of a checkout for a receiver: "Items" of FreightItem.
 */
public final class FreightResult
{
	public ReplyStatus status;
	public ArrayList items = new ArrayList();

	public FreightResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		// An absent "Items" gives an empty list. Every entry present must be an object, or
		// getJSONObject throws.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new FreightItem(array.getJSONObject(i)));
	}
}
