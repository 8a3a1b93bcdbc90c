/*
 * STAND-IN for the backend's personal-settings calls (part of StubBackend): the personal center,
 * logout, the update check (the release, when newer than the app's Version, with its link on this
 * server) and the new-content check, working on an in-memory store seeded from seed.json
 * ("PersonalCenter", "Update", "NewContent").
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PersonalEndpoints
{
	/** The latest release; offered to an app of an older version. */
	public static JSONObject release;
	/** New content, oldest first; each has an ID. */
	public static JSONArray posts;
	/** Sessions ("UserID:VerifyCode") that logged out. */
	public static final Set<String> ended = new HashSet<String>();
	private static JSONObject center;
	/** Times the personal center's user state was fetched, by user. */
	private static final Map<String, Integer> refreshes = new java.util.HashMap<String, Integer>();

	static void reset(JSONObject seed) throws Exception
	{
		release = seed.optJSONObject("Update");
		posts = new JSONArray(seed.getJSONArray("NewContent").toString());
		center = seed.getJSONObject("PersonalCenter");
		ended.clear();
		refreshes.clear();
	}

	/** Adds new content, as the site's editors do. */
	public static synchronized void post(String content) throws Exception
	{
		posts.put(new JSONObject().put("ID", posts.length() + 1).put("Content", content).put("SCID", 1).put("SoftID", 1));
	}

	private static boolean signedIn(Map<String, String> query)
	{
		String user = query.getOrDefault("UserID", "");
		return !user.isEmpty() && !ended.contains(user + ":" + query.getOrDefault("VerifyCode", ""));
	}

	static JSONObject logout(Map<String, String> query) throws Exception
	{
		if (!signedIn(query))
			return StubBackend.status(false, "Not logged in");
		ended.add(query.get("UserID") + ":" + query.getOrDefault("VerifyCode", ""));
		return StubBackend.status(true, "");
	}

	static JSONObject update(Map<String, String> query, String baseUrl) throws Exception
	{
		if (!newer(release.getString("Version"), query.getOrDefault("Version", "0")))
			return StubBackend.status(false, "You have the newest version");
		return StubBackend.status(true, "").put("Version", release.getString("Version")).put("Detail", release.getString("Detail")).put("Url", baseUrl + release.getString("Url"));
	}

	/** Whether version a is newer than b, compared number by number ("1.10" is newer than "1.9"). */
	private static boolean newer(String a, String b)
	{
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++)
		{
			int order = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (order != 0)
				return order > 0;
		}
		return false;
	}

	static JSONObject homePage(Map<String, String> query) throws Exception
	{
		String user = query.getOrDefault("UserID", "");
		JSONObject header = new JSONObject(center.getJSONObject(signedIn(query) ? "Member" : "Guest").toString());
		if (signedIn(query))
			header.put("Name", user);
		return StubBackend.status(true, "").put("Header", header).put("Entries", center.getJSONArray("Entries"));
	}

	static JSONObject personalCenter(Map<String, String> query) throws Exception
	{
		String user = query.getOrDefault("UserID", "");
		int n = refreshes.merge(user, 1, Integer::sum);
		return StubBackend.status(true, "").put("AvatarUrl", "/img/avatar-" + user + "-" + n + ".png");
	}

	static synchronized JSONObject checkNew(Map<String, String> query) throws Exception
	{
		long last = Long.parseLong(query.getOrDefault("LastID", "0"));
		if (posts.length() == 0 || posts.getJSONObject(posts.length() - 1).getLong("ID") <= last)
			return StubBackend.status(false, "No new content");
		JSONObject post = posts.getJSONObject(posts.length() - 1);
		return StubBackend.status(true, "").put("NewLastID", post.getLong("ID")).put("NewContent", post.getString("Content"))
			.put("SCID", post.optInt("SCID")).put("SoftID", post.optInt("SoftID")).put("ZhuiType", post.optInt("ZhuiType")).put("ZhuiID", post.optInt("ZhuiID"));
	}
}
