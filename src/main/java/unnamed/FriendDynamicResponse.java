/*
 * Parses one friend-feed page: status, the "Page" object handed to PageInfo, and each "Items"
 * object as a FriendDynamicItem.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the friends' feed: status, page state and the entries.
 */
public final class FriendDynamicResponse implements Serializable
{
	public ReplyStatus status;
	public PageInfo page;
	public ArrayList items = new ArrayList();

	public FriendDynamicResponse(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		page = new PageInfo(json.optJSONObject("Page"));
		JSONArray array = json.optJSONArray("Items");
		// A missing array leaves items empty; a non-object element makes getJSONObject throw and
		// fails the parse.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new FriendDynamicItem(array.getJSONObject(i)));
	}
}
