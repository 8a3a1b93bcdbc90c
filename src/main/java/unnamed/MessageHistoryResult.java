package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of a conversation's history, oldest message first; page 1 holds the latest messages.
 */
public final class MessageHistoryResult
{
	public ReplyStatus status;
	public PageInfo page;
	public ArrayList messages = new ArrayList();

	public MessageHistoryResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// A missing "Page" passes null to PageInfo.
		page = new PageInfo(json.optJSONObject("Page"));
		JSONArray array = json.optJSONArray("Messages");
		// A missing "Messages" array leaves the list empty; a non-object entry throws.
		for (int i = 0; array != null && i < array.length(); i++)
			messages.add(new MessageItem(array.getJSONObject(i)));
	}
}
