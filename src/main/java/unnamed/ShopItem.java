package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One entry of a list the backend serves, with the action it opens.
 */
public final class ShopItem implements Serializable
{
	public String title;
	public String subtitle;
	public String count;
	public String value;
	public String imageUrl;
	public ActionItem action;

	public ShopItem(JSONObject json)
	{
		title = json.optString("Title");
		subtitle = json.optString("Subtitle");
		count = json.optString("Count");
		value = json.optString("Value");
		imageUrl = json.optString("ImageUrl");
		action = new ActionItem(json.optJSONObject("Action") == null ? new JSONObject() : json.optJSONObject("Action"));
	}
}
