/*
 * Asks the user before a web view download goes ahead. A dialog on MyApplication.currentActivity
 * offers confirm, handled by DownloadConfirmListener with the download URL, or cancel, handled by
 * DownloadCancelListener.
 */
package unnamed;

import android.webkit.DownloadListener;

import cn.a21.client424686.MyApplication;
import cn.a21.client424686.view.ModulePageView;

public final class ModulePageDownloadListener implements
        DownloadListener {
    public ModulePageDownloadListener(ModulePageView view) {
    }

    @Override
    public final void onDownloadStart(final String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        (new android.app.AlertDialog.Builder(MyApplication.currentActivity)).setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip).setMessage(R.string.ui_need_download).setPositiveButton(R.string.url_action_confirm, new DownloadConfirmListener(this, downloadUrl)).setNegativeButton(R.string.url_action_cancel, new DownloadCancelListener(this)).show();
    }
}
