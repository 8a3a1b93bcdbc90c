/*
 * Parses a post's page reply into a status, the header text, and the content, forwards, replies
 * and two actions. Each of those is left null when its object is missing, with Forwards filling
 * firstReplies and Replies filling secondReplies.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A post's page: the post, the first pages of its forwards and replies, its two actions and the
 * header text (header.info).
 */
public final class PageModel implements Serializable
{
	public ReplyStatus status;
	/**
	 * The header is created up front, so header.info is "" before parsing and never null after it,
	 * since optString gives "" for a missing key.
	 */
	public PageHeader header = new PageHeader();
	public ContentItem content;
	public ReplyList firstReplies;
	public ReplyList secondReplies;
	public ActionItem action;
	public ActionItem extraAction;

	public PageModel(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		header.info = json.optString("Info");
		if (json.optJSONObject("Content") != null)
			content = new ContentItem(json.optJSONObject("Content"));
		if (json.optJSONObject("Forwards") != null)
			firstReplies = new ReplyList(json.optJSONObject("Forwards"));
		if (json.optJSONObject("Replies") != null)
			secondReplies = new ReplyList(json.optJSONObject("Replies"));
		if (json.optJSONObject("Action") != null)
			action = new ActionItem(json.optJSONObject("Action"));
		if (json.optJSONObject("ExtraAction") != null)
			extraAction = new ActionItem(json.optJSONObject("ExtraAction"));
	}

	public static final class PageHeader implements Serializable
	{
		public String info = "";
	}
}
