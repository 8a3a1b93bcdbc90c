/*
 * Parses one page of a comment list: its status, paging info from "Page", and each "Comments"
 * entry as a Comment.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of comments ("Comments"), with where it stands ("Page").
 */
public final class CommentPage
{
	public ReplyStatus status;
	public PageInfo pageInfo;
	public ArrayList comments = new ArrayList();

	public CommentPage(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// PageInfo is built even when "Page" is absent, and is then handed null.
		pageInfo = new PageInfo(json.optJSONObject("Page"));
		JSONArray array = json.optJSONArray("Comments");
		for (int i = 0; array != null && i < array.length(); i++)
			comments.add(new Comment(array.getJSONObject(i)));
	}
}
