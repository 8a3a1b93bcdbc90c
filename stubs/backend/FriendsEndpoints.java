/*
 * STAND-IN for the backend's friends' feed and message calls (part of StubBackend): the feed is
 * seed.json's "FriendDynamics", served a page at a time; conversations live in memory, first
 * filled from "Conversations" (by the other party's id, hpUid), and sent messages join them.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class FriendsEndpoints
{
	private static final Map<String, JSONArray> conversations = new HashMap<String, JSONArray>();

	/** Forgets every sent message, so conversations start again from the seed. */
	public static synchronized void reset()
	{
		conversations.clear();
	}

	/** The messages with hpUid, oldest first. */
	public static synchronized JSONArray conversation(JSONObject seed, String hpUid) throws Exception
	{
		JSONArray messages = conversations.get(hpUid);
		if (messages == null)
		{
			JSONArray seeded = seed.getJSONObject("Conversations").optJSONArray(hpUid);
			messages = new JSONArray(seeded == null ? "[]" : seeded.toString());
			conversations.put(hpUid, messages);
		}
		return messages;
	}

	/** Page CurrentPage of PageSize entries of the feed. */
	static JSONObject feed(JSONObject seed, Map<String, String> query) throws Exception
	{
		JSONArray all = seed.getJSONArray("FriendDynamics");
		int size = Math.max(1, Integer.parseInt(query.getOrDefault("PageSize", "20")));
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("CurrentPage", "1")));
		int pages = Math.max(1, (all.length() + size - 1) / size);
		if (page > pages)
			return StubBackend.status(false, "There is no page " + page);
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++)
		{
			JSONObject item = new JSONObject(all.getJSONObject(i).toString());
			items.put(item.put("AvatarUrl", "/img/" + item.getString("UserName") + ".png"));
		}
		return StubBackend.status(true, "").put("Page", new JSONObject().put("CurrentPage", page).put("TotalPages", pages)).put("Items", items);
	}

	/** Page CurrentPage of a conversation counted from its end: page 1 holds the latest messages. */
	static JSONObject history(JSONObject seed, Map<String, String> query) throws Exception
	{
		JSONArray all = conversation(seed, query.getOrDefault("hpUid", ""));
		int size = Math.max(1, Integer.parseInt(query.getOrDefault("PageSize", "10")));
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("CurrentPage", "1")));
		JSONArray messages = new JSONArray();
		for (int i = Math.max(0, all.length() - page * size); i < all.length() - (page - 1) * size; i++)
			messages.put(all.get(i));
		return StubBackend.status(true, "").put("Page", new JSONObject().put("CurrentPage", page).put("TotalPages", Math.max(1, (all.length() + size - 1) / size))).put("Messages", messages);
	}

	/** Adds Msg to the conversation with hpUid, from the user, sent now. */
	static JSONObject send(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		String text = query.getOrDefault("Msg", "").trim();
		if (text.isEmpty())
			return StubBackend.status(false, "Please type a message");
		if (text.length() > 140)
			return StubBackend.status(false, "A message can have at most 140 characters");
		JSONObject account = seed.getJSONObject("Users").optJSONObject(user);
		JSONObject message = new JSONObject().put("From", account == null ? "Guest" : account.getString("NickName")).put("Msg", text)
				.put("SendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		conversation(seed, query.getOrDefault("hpUid", "")).put(message);
		return StubBackend.status(true, "").put("Message", message);
	}
}
