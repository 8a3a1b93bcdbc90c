/*
 * STAND-IN for the backend's post and person pages (part of StubBackend): posts and people come
 * from seed.json's "Posts" and "People"; a post's forwards are the posts that quote it, its
 * replies are its own, both served two to a page; a person's feed is built from their posts.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public final class PostsEndpoints
{
	static final int PAGE_SIZE = 2;

	/** A post's page: the post (and what it quotes), the first page of its forwards and replies. */
	static JSONObject detail(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		String id = query.getOrDefault("ID", "");
		JSONObject post = seed.getJSONObject("Posts").optJSONObject(id);
		if (post == null)
			return StubBackend.status(false, "No such post");
		if (post.optBoolean("LoginRequired") && user.isEmpty())
			return new JSONObject().put("StatusInfo", new JSONObject(seed.getJSONObject("LoginRequired").toString()));
		JSONObject content = content(seed, id);
		JSONObject author = person(seed, post.getString("Author"));
		JSONObject reply = StubBackend.status(true, "").put("Info", author.getString("Name") + "'s post").put("Content", content)
				.put("Forwards", page(list(seed, id, 1), 1)).put("Replies", page(list(seed, id, 2), 1))
				.put("Action", new JSONObject().put("Type", 294).put("Target", post.getString("Author")).put("Title", "More from " + author.getString("Name")));
		if (post.has("Quotes"))
			reply.put("ExtraAction", new JSONObject().put("Type", 293).put("Target", post.getString("Quotes")).put("Title", "Original post"));
		return reply;
	}

	/** Page CurrentPage of a post's forwards (ListType 1) or replies (2). */
	static JSONObject replies(JSONObject seed, Map<String, String> query) throws Exception
	{
		String id = query.getOrDefault("ID", "");
		if (seed.getJSONObject("Posts").optJSONObject(id) == null)
			return StubBackend.status(false, "No such post");
		JSONArray all = list(seed, id, Integer.parseInt(query.getOrDefault("ListType", "1")));
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("CurrentPage", "1")));
		int pages = Math.max(1, (all.length() + PAGE_SIZE - 1) / PAGE_SIZE);
		return StubBackend.status(true, "").put("Page", new JSONObject().put("CurrentPage", page).put("TotalPages", pages)).put("Detail", page(all, page));
	}

	/** A person's name and feed: their posts, newest first, each a single picture or a link card. */
	static JSONObject person(JSONObject seed, Map<String, String> query) throws Exception
	{
		String personId = query.getOrDefault("PersonID", "");
		if (seed.getJSONObject("People").optJSONObject(personId) == null)
			return StubBackend.status(false, "No such person");
		JSONObject person = person(seed, personId);
		JSONArray feed = new JSONArray();
		JSONObject posts = seed.getJSONObject("Posts");
		for (int id = posts.length(); id >= 1; id--)
		{
			JSONObject post = posts.optJSONObject(String.valueOf(id));
			if (post == null || !post.getString("Author").equals(personId))
				continue;
			JSONObject row = new JSONObject().put("UserPic", person.getString("Avatar")).put("Title", person.getString("Name")).put("Body", text(post))
					.put("SinglePic", post.optString("Image")).put("PictureCount", post.has("Image") ? "1 picture" : "")
					.put("Action", new JSONObject().put("Type", 293).put("Target", String.valueOf(id)).put("Title", "Post"));
			if (post.has("Quotes"))
			{
				JSONObject quoted = posts.getJSONObject(post.getString("Quotes"));
				row.put("Link", new JSONObject().put("Title", person(seed, quoted.getString("Author")).getString("Name")).put("Body", text(quoted)).put("Pic", quoted.optString("Image"))
						.put("ReplyCount", String.valueOf(list(seed, post.getString("Quotes"), 2).length())).put("RecastCount", String.valueOf(list(seed, post.getString("Quotes"), 1).length())));
			}
			feed.put(row);
		}
		return StubBackend.status(true, "").put("PersonInfo", new JSONObject().put("Name", person.getString("Name")).put("Content", feed));
	}

	/** A post as the page shows it: author header, text, picture, the post it quotes, counts. */
	private static JSONObject content(JSONObject seed, String id) throws Exception
	{
		JSONObject post = seed.getJSONObject("Posts").getJSONObject(id);
		JSONObject content = item(seed, post.getString("Author"), post).put("Image", post.optString("Image")).put("Footer", post.optString("Footer"))
				.put("TabOneCount", list(seed, id, 1).length()).put("TabTwoCount", list(seed, id, 2).length());
		if (post.has("Quotes"))
		{
			JSONObject nested = content(seed, post.getString("Quotes"));
			nested.getJSONObject("Header").put("Action", new JSONObject().put("Type", 293).put("Target", post.getString("Quotes")).put("Title", "Original post"));
			content.put("Nested", nested);
		}
		return content;
	}

	/** A post's forwards (type 1: the posts quoting it) or replies (2), as rows. */
	private static JSONArray list(JSONObject seed, String id, int type) throws Exception
	{
		JSONArray rows = new JSONArray();
		JSONObject posts = seed.getJSONObject("Posts");
		if (type == 1)
		{
			for (int i = 1; i <= posts.length(); i++)
			{
				JSONObject post = posts.optJSONObject(String.valueOf(i));
				if (post != null && id.equals(post.optString("Quotes")))
					rows.put(item(seed, post.getString("Author"), post));
			}
			return rows;
		}
		JSONArray replies = posts.getJSONObject(id).optJSONArray("Replies");
		for (int i = 0; replies != null && i < replies.length(); i++)
			rows.put(item(seed, replies.getJSONObject(i).getString("Author"), replies.getJSONObject(i)));
		return rows;
	}

	private static JSONObject item(JSONObject seed, String authorId, JSONObject post) throws Exception
	{
		JSONObject author = person(seed, authorId);
		JSONArray segments = new JSONArray();
		JSONArray text = post.getJSONArray("Text");
		for (int i = 0; i < text.length(); i++)
			segments.put(new JSONObject().put("Text", text.getString(i)));
		return new JSONObject().put("Segments", segments).put("Header", new JSONObject().put("AvatarUrl", author.getString("Avatar")).put("Title", author.getString("Name"))
				.put("Action", new JSONObject().put("Type", 294).put("Target", authorId).put("Title", author.getString("Name"))));
	}

	private static JSONObject page(JSONArray all, int page) throws Exception
	{
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.length(), page * PAGE_SIZE); i++)
			items.put(all.get(i));
		JSONObject list = new JSONObject().put("Items", items);
		return all.length() > page * PAGE_SIZE ? list.put("More", String.valueOf(page + 1)) : list;
	}

	private static JSONObject person(JSONObject seed, String id) throws Exception
	{
		return new JSONObject(seed.getJSONObject("People").getJSONObject(id).toString()).put("Avatar", "/img/person" + id + ".png");
	}

	private static String text(JSONObject post) throws Exception
	{
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < post.getJSONArray("Text").length(); i++)
			text.append(post.getJSONArray("Text").getString(i));
		return text.toString();
	}
}
