/*
 * STAND-IN for the backend's comment calls (part of StubBackend): the comments live in memory,
 * first filled from seed.json's "Comments" (newest first); posted ones go on top, deleted ones
 * go, approvals are counted.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class CommentEndpoints
{
	private static final List<JSONObject> comments = new ArrayList<JSONObject>();
	private static long lastId;

	static synchronized void reset(JSONObject seed) throws Exception
	{
		comments.clear();
		JSONArray seeded = seed.getJSONArray("Comments");
		for (int i = 0; i < seeded.length(); i++)
		{
			comments.add(new JSONObject(seeded.getJSONObject(i).toString()));
			lastId = Math.max(lastId, seeded.getJSONObject(i).getLong("ID"));
		}
	}

	/** The comments on item "id" of "type", only the user's with self=1, page CurrentPage of PageSize. */
	static synchronized JSONObject list(String user, Map<String, String> query) throws Exception
	{
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject c : comments)
			if (c.optString("ItemID").equals(query.getOrDefault("id", "")) && c.optString("Type").equals(query.getOrDefault("type", ""))
					&& (!"1".equals(query.get("self")) || c.optString("UserID").equals(user)))
				found.add(c);
		int size = Math.max(1, Integer.parseInt(query.getOrDefault("PageSize", "20")));
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("CurrentPage", "1")));
		int pages = Math.max(1, (found.size() + size - 1) / size);
		if (page > pages)
			return StubBackend.status(false, "There is no page " + page);
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++)
			items.put(shown(found.get(i), user));
		return StubBackend.status(true, "").put("Page", new JSONObject().put("CurrentPage", page).put("TotalPages", pages).put("TotalCount", found.size())).put("Comments", items);
	}

	private static JSONObject shown(JSONObject c, String user) throws Exception
	{
		return new JSONObject(c.toString()).put("AvatarUrl", "/img/" + c.getString("NickName") + ".png").put("HpUid", c.getLong("UserID"))
				.put("Deletable", c.optString("UserID").equals(user));
	}

	/** Puts Content on item "id" of "type" on top, written by the user (a reply names ReplyID). */
	static synchronized JSONObject add(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		JSONObject account = seed.getJSONObject("Users").optJSONObject(user);
		if (account == null)
			return StubBackend.status(false, "Please log in to comment");
		String text = query.getOrDefault("Content", "").trim();
		if (text.isEmpty())
			return StubBackend.status(false, "Please write a comment");
		JSONObject c = new JSONObject().put("ID", ++lastId).put("ItemID", query.getOrDefault("id", "")).put("Type", query.getOrDefault("type", ""))
				.put("UserID", user).put("NickName", account.getString("NickName")).put("Content", text)
				.put("Time", new SimpleDateFormat("MM-dd HH:mm").format(new Date())).put("ReplyID", query.getOrDefault("ReplyID", "0"));
		comments.add(0, c);
		return StubBackend.status(true, "").put("Comment", shown(c, user));
	}

	/** Removes comment commentId, when the user wrote it. */
	static synchronized JSONObject delete(String user, Map<String, String> query) throws Exception
	{
		JSONObject c = find(query);
		if (c == null)
			return StubBackend.status(false, "No such comment");
		if (!c.optString("UserID").equals(user))
			return StubBackend.status(false, "You can only delete your own comments");
		comments.remove(c);
		return StubBackend.status(true, "Deleted");
	}

	/** Counts one more approval of comment commentId. */
	static synchronized JSONObject approve(Map<String, String> query) throws Exception
	{
		JSONObject c = find(query);
		if (c == null)
			return StubBackend.status(false, "No such comment");
		c.put("ApprovalCount", c.optInt("ApprovalCount") + 1);
		return StubBackend.status(true, "Thanks for your approval");
	}

	private static JSONObject find(Map<String, String> query) throws Exception
	{
		for (JSONObject c : comments)
			if (c.optString("ID").equals(query.getOrDefault("commentId", "")))
				return c;
		return null;
	}
}
