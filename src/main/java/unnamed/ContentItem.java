/*
 * Builds a post from JSON, recursing through "Nested" so that a quoted post becomes another
 * ContentItem with its own header, segments and picture; list turns a JSON array into a list of
 * them.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A post or a reply: its author header, text segments, picture, the post it quotes, footer and
 * its forward and reply counts.
 */
public class ContentItem implements Serializable
{
	public String text = "";
	public ContentHeader header;
	public ArrayList segments = new ArrayList();
	public ImageRef image;
	public ContentItem nested;
	public String footer = "";
	public int tabOneCount;
	public int tabTwoCount;

	ContentItem()
	{
	}

	public ContentItem(JSONObject json)
	{
		// ContentHeader accepts null, so a post with no "Header" still gets an empty header rather
		// than a null field.
		header = new ContentHeader(json.optJSONObject("Header"));
		JSONArray parts = json.optJSONArray("Segments");
		for (int i = 0; parts != null && i < parts.length(); i++)
			segments.add(new TextSegment(parts.optJSONObject(i).optString("Text")));
		// An empty or missing "Image" leaves image null.
		if (json.optString("Image").length() > 0)
			image = new ImageRef(json.optString("Image"));
		if (json.optJSONObject("Nested") != null)
			nested = new ContentItem(json.optJSONObject("Nested"));
		footer = json.optString("Footer");
		tabOneCount = json.optInt("TabOneCount");
		tabTwoCount = json.optInt("TabTwoCount");
	}

	public static ArrayList list(JSONArray array)
	{
		ArrayList items = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new ContentItem(array.optJSONObject(i)));
		return items;
	}
}
