package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * How a module page shows its items: colour theme, and the flip animation of a slide show
 * (0 shows a list).
 */
public final class PageConfig implements Serializable
{
	public int themeId;
	public int animation;

	public PageConfig(JSONObject json)
	{
		themeId = json.optInt("ThemeID");
		// Missing keys read as 0, so a page without Animation shows a list.
		animation = json.optInt("Animation");
	}
}
