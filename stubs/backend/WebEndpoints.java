/*
 * STAND-IN for the app's backend (see StubBackend): content pages, launch adverts and the web
 * pages of the HTML mode and the HTML5 shell, from the seed's "Contents", "Adverts" and "WebPages".
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class WebEndpoints
{
	/** One page of a content; unless NoOptimize=1 its scripts are taken out for the phone. */
	static JSONObject content(JSONObject seed, Map<String, String> query) throws Exception
	{
		JSONObject content = seed.getJSONObject("Contents").optJSONObject(query.getOrDefault("Url", ""));
		if (content == null)
			return StubBackend.status(false, "No such content");
		JSONArray pages = content.getJSONArray("Pages");
		int page = Integer.parseInt(query.getOrDefault("CurrentPage", "1"));
		if (page < 1 || page > pages.length())
			return StubBackend.status(false, "No such page");
		String html = pages.getString(page - 1);
		if (!"1".equals(query.get("NoOptimize")))
			html = html.replaceAll("(?s)<script.*?</script>", "");
		return StubBackend.status(true, "").put("Title", content.getString("Title")).put("WebUrl", content.getString("WebUrl"))
				.put("Html", html).put("PageCount", pages.length());
	}

	/** The launch advert of the place named (phonegap, html); none when the seed has none. */
	static JSONObject advert(JSONObject seed, Map<String, String> query) throws Exception
	{
		JSONObject advert = seed.getJSONObject("Adverts").optJSONObject(query.getOrDefault("Place", ""));
		JSONObject reply = StubBackend.status(true, "");
		return advert == null ? reply : reply.put("Adv", advert);
	}

	static String page(JSONObject seed, String name) throws Exception
	{
		return seed.getJSONObject("WebPages").optString(name, "<html><body>Not found</body></html>");
	}
}
