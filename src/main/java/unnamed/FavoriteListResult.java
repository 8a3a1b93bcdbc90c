/*
 * Parses the favourites reply: status from "StatusInfo", then each "Items" object as a ShopItem; a
 * missing array leaves the list empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's favourites: status and the favourite entries.
 */
public final class FavoriteListResult implements Serializable
{
	public ReplyStatus status;
	public ArrayList items = new ArrayList();

	public FavoriteListResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		// getJSONObject throws on a non-object element, which fails the whole parse.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new ShopItem(array.getJSONObject(i)));
	}
}
