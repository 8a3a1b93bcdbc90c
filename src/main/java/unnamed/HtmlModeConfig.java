package unnamed;

import android.content.Context;

/**
 * What the HTML mode opens (Target, on the backend when relative) and whether it has a toolbar
 * (not with display mode 1).
 */
public final class HtmlModeConfig
{
	public String homeUrl;
	public boolean showToolbar;

	public HtmlModeConfig(Context context, ActionItem item)
	{
		// Any target starting with "http", including https, is used as is.
		homeUrl = item.target.startsWith("http") ? item.target : UrlBuilder.getBaseUrl(context, item.target);
		// Any display mode other than 1 shows the toolbar.
		showToolbar = item.displayMode != 1;
	}
}
