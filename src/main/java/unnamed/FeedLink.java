package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The card of what a feed row links to: title, body, picture and its reply and recast counts.
 */
public final class FeedLink implements Serializable
{
	public String title;
	public String body;
	public String pic;
	public String replyCount;
	public String recastCount;

	public FeedLink(JSONObject json)
	{
		title = json.optString("Title");
		body = json.optString("Body");
		pic = json.optString("Pic");
		// Counts are kept as text; a missing one is an empty string, not zero.
		replyCount = json.optString("ReplyCount");
		recastCount = json.optString("RecastCount");
	}
}
