package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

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
	/** Pictures of the entry; the first is shown ("" for none), so there is always one. */
	public ArrayList images = new ArrayList();
	/** Its summary line; null when it has none. */
	public Summary summary;

	public ShopItem(JSONObject json)
	{
		title = json.optString("Title");
		subtitle = json.optString("Subtitle");
		count = json.optString("Count");
		value = json.optString("Value");
		imageUrl = json.optString("ImageUrl");
		// A missing action becomes a blank one, so action is never null.
		action = new ActionItem(json.optJSONObject("Action") == null ? new JSONObject() : json.optJSONObject("Action"));
		JSONArray pictures = json.optJSONArray("Images");
		for (int i = 0; pictures != null && i < pictures.length(); i++)
			images.add(pictures.optString(i));
		// This falls back to imageUrl, which may be "", so images always has an element at index
		// 0.
		if (images.isEmpty())
			images.add(imageUrl);
		// has() is used rather than a length check, so a present but empty "Summary" still yields
		// a Summary.
		if (json.has("Summary"))
			summary = new Summary(json.optString("Summary"));
	}

	public static final class Summary implements Serializable
	{
		private final String text;

		Summary(String text)
		{
			this.text = text;
		}

		public String getText()
		{
			return text;
		}
	}
}
