/*
 * Web view client that records visited urls in the view's own history stack and reports load
 * errors and page completion through the view's handler. For each url it also decides whether the
 * web view loads it or the app handles it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.a21.client424686.view.InnerWebView;

import java.util.Iterator;

public final class InnerWebViewClient extends WebViewClient { 
	
	final InnerWebView webView;
	
	public InnerWebViewClient(InnerWebView webView) { 
		this.webView = webView;
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		this.webView.mHandler.post(new ReceivedErrorRunnable(this,description));
	}
	
	@Override
	@TargetApi(8)
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,SslError err) {
		// Any certificate error cancels the load instead of proceeding.
		handler.cancel();
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		// A url is recorded unless it is a jump page on the app's base url; a Jump.aspx? link on
		// another host, for example, is still pushed.
		if(url.indexOf("Jump.aspx?")<0 || !url.startsWith(UrlBuilder.getBaseUrl(view.getContext(),""))) {
			webView.historyback.push(new HistoryEntry(url, false, true));
		}
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		// Re-enables network images that LoadHtmlTask blocked before loading, so images are
		// fetched only after the page text is in.
		view.getSettings().setBlockNetworkImage(false);
		webView.OrgTitle = view.getTitle();
		// A missing title is stored as empty, so later reads of OrgTitle need no null check.
		if(webView.OrgTitle==null) {
			webView.OrgTitle = "";
		}
		webView.mHandler.post(new PageFinishedRunnable(this));
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True means the web view does not load the url itself; only pass-through urls and the
		// redirect host return false.
		boolean bool = true;
		UrlActionResult actionResult = ApiClient.handleUrl(webView.context, url);
		if(url.startsWith("http://redirect.simba.taobao.com")) {
			Uri uri = Uri.parse(url);
	        String str;
            Intent intent = new Intent("android.intent.action.VIEW",uri);
            // open the link in the Taobao app when it is installed
            Iterator<ResolveInfo> iterator = webView.context.getPackageManager().queryIntentActivities(intent, 0).iterator();
            // Scans the resolving activities for one package name; if none matches, nothing is
            // started. Either way, false lets the web view load the url as well.
            do {
                if (!iterator.hasNext()) return false;
            } while (!(str = ((ResolveInfo)iterator.next()).activityInfo.packageName).equals("com.taobao.taobao"));
            intent.setPackage(str);
            webView.context.startActivity(intent);
            return false;
	    } else {
			if(actionResult.passThrough) {
				super.shouldOverrideUrlLoading(view, url);
				bool = false;
			} else if(actionResult.type==UrlActionType.ACTIONGROUP) {
				// The action value is read as a group number, so "3", for example, is handled
				// again as "actionitems:3".
				int i = Integer.parseInt(actionResult.value);
				ApiClient.handleUrl(webView.context, "actionitems:" + i);
			}
		}
		return bool;
	}
}
