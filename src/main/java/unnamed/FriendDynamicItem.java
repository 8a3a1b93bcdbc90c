package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of the friends' feed: who did what, when, with its text and pictures (type 4 entries
 * may come without content).
 */
public final class FriendDynamicItem implements Serializable
{
	public int type;
	public String userName;
	public String avatarUrl;
	public String time;
	public String title;
	public String count;
	public Detail detail = new Detail();

	public FriendDynamicItem(JSONObject json)
	{
		type = json.optInt("Type");
		userName = json.optString("UserName");
		avatarUrl = json.optString("AvatarUrl");
		time = json.optString("Time");
		title = json.optString("Title");
		count = json.optString("Count");
		JSONObject d = json.optJSONObject("Detail");
		if (d != null)
		{
			// An explicit JSON null gives a null content, not an empty string. A missing key gives
			// an empty string.
			detail.content = d.isNull("Content") ? null : d.optString("Content");
			JSONArray photos = d.optJSONArray("Photos");
			// An absent "Photos" leaves the list empty. The row then takes the count layout.
			for (int i = 0; photos != null && i < photos.length(); i++)
				detail.photos.add(new ImageRef(photos.optString(i)));
		}
	}

	/** The entry's content: its text (null when none) and pictures (ImageRef). */
	public static final class Detail implements Serializable
	{
		public String content;
		public ArrayList photos = new ArrayList();
	}
}
