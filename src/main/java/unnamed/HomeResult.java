/*
 * Parses the personal center reply text into public fields: a status from StatusInfo, five header
 * strings, and one ShopItem for each element of Entries; malformed JSON throws from the
 * constructor.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of a home page (the personal center): the user header and the entries.
 */
public final class HomeResult implements Serializable
{
	public ReplyStatus status;
	public String name;
	public String level;
	public String score;
	public String balance;
	public String avatarUrl;
	public ArrayList<ShopItem> entries = new ArrayList<ShopItem>();

	public HomeResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// A missing Header gives an empty object, so every header field reads as the empty string
		// instead of failing.
		JSONObject header = json.optJSONObject("Header") == null ? new JSONObject() : json.optJSONObject("Header");
		name = header.optString("Name");
		level = header.optString("Level");
		score = header.optString("Score");
		balance = header.optString("Balance");
		avatarUrl = header.optString("AvatarUrl");
		JSONArray items = json.optJSONArray("Entries");
		// A missing Entries array leaves entries empty; an element that is not an object throws.
		for (int i = 0; items != null && i < items.length(); i++)
			entries.add(new ShopItem(items.getJSONObject(i)));
	}
}
