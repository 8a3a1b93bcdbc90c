/*
 * Intercepts downloads that a web page starts and, instead of fetching at once, asks the user in
 * an alert whether to go ahead, passing the URL on only through the confirm button.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.a21.client424686.MyApplication;
import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopAroundDetailView;

public final class AroundDownloadListener implements DownloadListener {
	public AroundDownloadListener(WeShopAroundDetailView view) {}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimeType, long contentLength) {
		// Shown on MyApplication.currentActivity rather than on the view's context; the view given
		// to the constructor is never kept.
		new AlertDialog.Builder(MyApplication.currentActivity).setIcon(
				R.drawable.alert_icon).setTitle(
				R.string.main_tip).setMessage(R.string.ui_need_download).setPositiveButton(
				R.string.url_action_confirm, new DownloadConfirmListener(this, url)).setNegativeButton(
				R.string.url_action_cancel, new DownloadCancelListener(this))
				.show();
	}
}
