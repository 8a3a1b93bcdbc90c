/*
 * Intercepts downloads started in the web view and asks the user to confirm each one in a dialog
 * shown on the current activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.a21.client424686.MyApplication;
import cn.a21.client424686.R;
import cn.a21.client424686.view.InnerWebView;

public final class DownloadStartListener implements DownloadListener {
	
    /**
     * The web view argument is not kept.
     */
    public DownloadStartListener(InnerWebView webView) {}
    
    @Override
    public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        // Only the url reaches the confirm listener; user agent, disposition, MIME type and length
        // are not used here.
        new AlertDialog.Builder(MyApplication.currentActivity)
        	.setIcon(R.drawable.alert_icon)
        	.setTitle(R.string.notice)
        	.setMessage(R.string.downloadconfirm)
        	.setPositiveButton(R.string.ok, new DownloadConfirmListener(this,url))
        	.setNegativeButton(R.string.cancel, new DownloadCancelListener(this))
        	.show();
    }
}
