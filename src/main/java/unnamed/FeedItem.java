package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of a person's feed: picture, title and body, then a single picture or a link card; a tap
 * runs its action (null: none).
 */
public final class FeedItem implements Serializable
{
	public String userPic;
	public String title;
	public String body;
	public String singlePic;
	public String pictureCount;
	public FeedLink link;
	public ActionItem action;

	public FeedItem(JSONObject json)
	{
		userPic = json.optString("UserPic");
		title = json.optString("Title");
		body = json.optString("Body");
		singlePic = json.optString("SinglePic");
		pictureCount = json.optString("PictureCount");
		// Link and action stay null when absent, so readers must check them first.
		if (json.optJSONObject("Link") != null)
			link = new FeedLink(json.optJSONObject("Link"));
		if (json.optJSONObject("Action") != null)
			action = new ActionItem(json.optJSONObject("Action"));
	}

	/**
	 * A null array gives an empty list. Each entry is read with optJSONObject, not getJSONObject.
	 */
	public static ArrayList list(JSONArray array)
	{
		ArrayList items = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new FeedItem(array.optJSONObject(i)));
		return items;
	}
}
