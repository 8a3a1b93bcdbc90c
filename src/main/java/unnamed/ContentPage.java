package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A content reply: one page of HTML with its title and the web address it came from.
 */
public final class ContentPage implements Serializable
{
	public ReplyStatus result;
	public String title;
	public String webUrl;
	public String html;
	public int pageCount;

	/**
	 * Throws when the text is not a JSON object. Missing fields give empty strings and a pageCount
	 * of 0.
	 */
	public ContentPage(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		result = new ReplyStatus(json.optJSONObject("StatusInfo"));
		title = json.optString("Title");
		webUrl = json.optString("WebUrl");
		html = json.optString("Html");
		pageCount = json.optInt("PageCount");
	}
}
