/*
 * Answers page alerts for the around-detail web view. It builds a dialog with a title resource,
 * the page's message and an OK button handled by JsAlertDismissListener. Other callbacks go to
 * MyWebChromeClient, built around the given client.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.a21.client424686.MyApplication;
import cn.a21.client424686.MyWebChromeClient;
import cn.a21.client424686.view.WeShopAroundDetailView;

/**
 * Shows JavaScript alert() calls as a native dialog built on the current activity.
 */
public final class AlertWebChromeClient extends MyWebChromeClient {
    public AlertWebChromeClient(WeShopAroundDetailView view,
                                WebChromeClient client) {
        super(client);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
                                   JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                MyApplication.currentActivity).setTitle(R.string.main_tip)
                .setMessage(message).setNegativeButton(R.string.button_ok,
                        new JsAlertDismissListener(this));

        builder.setCancelable(true);
        builder.create();
        builder.show();
        // The JsResult is cancelled at once, before the user closes the dialog, so the page does
        // not wait on it. Returning true tells the WebView the alert was handled here.
        result.cancel();
        return true;
    }
}
