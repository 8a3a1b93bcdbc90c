package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

/**
 * The backend's calls, each returning its reply's model.
 */
public final class ApiClient
{
	public static ModulePage loadModule(Context context, String moduleId, String param) throws Exception
	{
		return new ModulePage(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/module/Module." + UrlBuilder.extension + "?ModuleID=" + Uri.encode(moduleId) + param + UrlBuilder.getCommonParams(context)), 0, true, false));
	}

	/**
	 * Decides what a link in a served page does. "action:" links carry an action to dispatch;
	 * "actiongroup:n" names a group of actions, which "actionitems:n" fetches and offers in a
	 * list. Other links load in the web view.
	 */
	public static UrlActionResult handleUrl(final Context context, String url)
	{
		if (url.startsWith("actiongroup:"))
			return new UrlActionResult(false, UrlActionType.ACTIONGROUP, url.substring(12));
		if (url.startsWith("actionitems:"))
		{
			final String group = url.substring(12);
			new Thread(new Runnable()
			{
				public void run()
				{
					try
					{
						JSONObject reply = new JSONObject(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/module/ActionGroup." + UrlBuilder.extension + "?GroupID=" + group + UrlBuilder.getCommonParams(context)), 0, true, false));
						final ApiResult2 status = new ApiResult2(reply.optJSONObject("StatusInfo"));
						((Activity) context).runOnUiThread(new Runnable()
						{
							public void run()
							{
								ActionDispatcher.showMessage((Activity) context, status.message, status);
							}
						});
					}
					catch (Exception e)
					{
						logDebug("ApiClient", "actionitems:" + group + " " + e);
					}
				}
			}).start();
			return new UrlActionResult(false, UrlActionType.ACTIONGROUP, group);
		}
		if (url.startsWith("action:"))
		{
			Uri uri = Uri.parse(url.replaceFirst("action:", "action://a?"));
			ActionItem item = new ActionItem();
			item.actionType = Integer.parseInt(uri.getQueryParameter("Type"));
			item.title = String.valueOf(uri.getQueryParameter("Title"));
			item.target = String.valueOf(uri.getQueryParameter("Target"));
			item.actionParam = uri.getQueryParameter("Param") == null ? "" : uri.getQueryParameter("Param");
			ActionDispatcher.dispatch(context, item, null);
			return new UrlActionResult(false, UrlActionType.ACTION, url);
		}
		return new UrlActionResult(true, UrlActionType.WEB, url);
	}

	/** A home page (the personal center) with its first page of entries. */
	public static HomeResult getHomePage(Context context, String param, int page, int pageSize) throws Exception
	{
		return new HomeResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/home/WsHomePage." + UrlBuilder.extension + "?CurrentPage=" + page + "&PageSize=" + pageSize + param + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** Refreshes the personal center's user state. */
	public static ImageFetchResult requestPersonalCenter(Context context, String param) throws Exception
	{
		return new ImageFetchResult(HttpClient.request(context, UrlBuilder.getBaseUrl(context, "/weshop/home/WsPersonalCenter." + UrlBuilder.extension + "?" + param + UrlBuilder.getCommonParams(context)), 0, false, false));
	}

	/** Asks the backend for the image at the size it is shown. */
	public static String buildImageUrl(Context context, String url, int width, int height)
	{
		if (!url.startsWith("http"))
			url = UrlBuilder.getBaseUrl(context, url.startsWith("/") ? url : "/" + url);
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
	}

	public static void logDebug(String tag, String message)
	{
		Log.d(tag, message);
	}
}
