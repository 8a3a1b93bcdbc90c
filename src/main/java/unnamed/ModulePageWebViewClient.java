/*
 * Controls page loading for a module page's web view. Links with mailto, geo or tel schemes open
 * through an ACTION_VIEW intent. Other URLs go to ApiClient.handleUrl, which decides whether the
 * web view loads them itself. When a page finishes, image loading is turned on, the view is shown,
 * the page's loading flag is cleared and cookies are synced.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.a21.client424686.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
    private ModulePageView view;

    public ModulePageWebViewClient(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void onPageStarted(WebView webview, String url,
                                    Bitmap bitmap) {
        ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);

    }

    @Override
    public final void onReceivedSslError(WebView webview,
                                         SslErrorHandler sslerrorhandler, SslError sslerror) {
        // Cancelling refuses the load on any certificate error instead of proceeding.
        sslerrorhandler.cancel();
    }

    @Override
    public final void onPageFinished(WebView webview, String s) {
        ApiClient.logDebug("ZhuiDebug", "onPageFinished");
        super.onPageFinished(webview, s);
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.setVisibility(View.VISIBLE);
        ModulePageView.setLoading(view, false);
        CookieSyncManager.getInstance().sync();

    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        boolean flag;
        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            ModulePageView.getActivity(view).startActivity(intent);
            flag = true;
        } else {
            UrlActionResult actionResult = ApiClient.handleUrl(ModulePageView.getActivity(view), url);
            // Returning false lets the WebView load the URL itself; returning true means it was
            // handled here.
            if (actionResult.passThrough) {
                super.shouldOverrideUrlLoading(webview, url);
                flag = false;
            } else {
                if (actionResult.type == UrlActionType.ACTIONGROUP) {
                    // For an action group, the value is parsed as an int and passed back as an
                    // actionitems: URL. A non-numeric value throws NumberFormatException.
                    int i = Integer.parseInt(actionResult.value);
                    ApiClient.handleUrl(ModulePageView.getActivity(view), "actionitems:" + i);
                }
                flag = true;
            }
        }
        return flag;
    }
}
