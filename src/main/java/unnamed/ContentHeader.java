package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Who wrote a post or reply: picture, name and the action that opens their page (null: none).
 */
public final class ContentHeader implements Serializable
{
	public String avatarUrl = "";
	public String title = "";
	public ActionItem action;

	public ContentHeader(JSONObject json)
	{
		// A null object keeps the empty-string defaults and a null action.
		if (json == null)
			return;
		avatarUrl = json.optString("AvatarUrl");
		title = json.optString("Title");
		if (json.optJSONObject("Action") != null)
			action = new ActionItem(json.optJSONObject("Action"));
	}
}
