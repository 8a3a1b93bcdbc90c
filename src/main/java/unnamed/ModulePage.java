/*
 * Parses a module page reply into plain fields and a list of PageItem rows. Missing keys fall back
 * to the org.json defaults ("" for strings, 0 for numbers), and a missing Config or Items array
 * still gives a usable object.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module page as the server sends it: HTML, or native items shown by ModulePageLayout.
 */
public final class ModulePage implements Serializable
{
	public ReplyStatus status;
	public String title;
	public String tip;
	public String html;
	public int backgroundColor;
	public String backgroundImageUrl;
	public PageConfig config;
	public ArrayList items = new ArrayList();

	public ModulePage(String reply) throws Exception
	{
		JSONObject json = new JSONObject(reply);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		title = json.optString("Title");
		tip = json.optString("Tip");
		html = json.optString("Html");
		// optLong reads the colour as a long, and the cast keeps its low 32 bits, so a sent value
		// such as 4294967295 becomes the int -1.
		backgroundColor = (int) json.optLong("BackgroundColor");
		backgroundImageUrl = json.optString("BackgroundImage");
		// A missing Config becomes an empty object, so PageConfig reads theme 0 and animation 0
		// instead of failing on null.
		config = new PageConfig(json.optJSONObject("Config") == null ? new JSONObject() : json.optJSONObject("Config"));
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new PageItem(array.getJSONObject(i)));
	}
}
