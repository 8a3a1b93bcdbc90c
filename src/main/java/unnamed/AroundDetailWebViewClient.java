/*
 * Steers the shop-detail WebView. After each page it turns network images back on and syncs
 * cookies. Load errors become a toast posted through the owner's UI handler, and SSL errors cancel
 * the load. Each link is first passed to ApiClient.handleUrl, and the returned action decides
 * whether the WebView loads it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.a21.client424686.view.WeShopAroundDetailView;

public final class AroundDetailWebViewClient extends WebViewClient {
	/**
	 * Package-visible so that ErrorToastTask can reach the detail view's activity.
	 */
	final WeShopAroundDetailView owner;
	public AroundDetailWebViewClient(WeShopAroundDetailView view) {
		owner = view;
	}
	@Override
	public final void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		// Writes the cookies the page set to persistent storage once loading ends.
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		WeShopAroundDetailView.getUiHandler(owner).post(new ErrorToastTask(this, description));
	}
	@Override
	@TargetApi(8)
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any certificate error cancels the load, and no message is shown.
		handler.cancel();
	}
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean handled = true;
		// The action is computed for every URL, but the redirect branch below returns before
		// reading it.
		UrlActionResult action = ApiClient.handleUrl(WeShopAroundDetailView.getActivity(owner), url);
		// ad redirects are opened in the Taobao app when it is installed
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			PackageManager packageManager = WeShopAroundDetailView.getActivity(owner).getPackageManager();

			// Only an activity from the named package is started, and the first match ends the
			// loop; if none is installed, nothing is launched.
			for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
				if (info.activityInfo.packageName.equals("com.taobao.taobao")) {
					intent.setPackage(info.activityInfo.packageName);
					WeShopAroundDetailView.getActivity(owner).startActivity(intent);
					break;
				}
			}
			// False is returned either way, so the WebView also loads the redirect URL itself.
			return false;
		}

		// A pass-through action returns false, so the WebView loads the URL as usual.
		if (action.passThrough) {
			super.shouldOverrideUrlLoading(view, url);
			handled = false;
		} else if (action.type == UrlActionType.ACTIONGROUP) {
			// action.value must be a decimal integer or parseInt throws here; for example "12"
			// becomes actionitems:12. Returning true keeps the WebView from loading the original
			// URL.
			int groupId = Integer.parseInt(action.value);
			String actionUrl = "actionitems:" + groupId;
			ApiClient.handleUrl(WeShopAroundDetailView.getActivity(owner), actionUrl);
		}

		return handled;
	}
}
