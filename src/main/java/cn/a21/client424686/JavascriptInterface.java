package cn.a21.client424686;

import org.json.JSONObject;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/**
 * The HTML mode's JS bridge ("zhuievent"): a page runs an app action, given as ActionItem JSON.
 */
public class JavascriptInterface
{
	private final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Without this annotation the method cannot be called from the page's script on newer Android
	 * versions.
	 */
	@android.webkit.JavascriptInterface
	public void action(String json) throws Exception
	{
		// Malformed JSON throws here, on the bridge's thread, before anything is posted.
		final ActionItem item = new ActionItem(new JSONObject(json));
		// The bridge is called off the UI thread, so dispatch is moved onto it.
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				ActionDispatcher.dispatch(activity, item, null);
			}
		});
	}
}
