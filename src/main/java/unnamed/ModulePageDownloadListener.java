package unnamed;

import android.webkit.DownloadListener;

import cn.a21.client424686.MyApplication;
import cn.a21.client424686.view.ModulePageView;

/**
 * Every WebView download first asks for confirmation. The URL is handed only to the positive
 * button's listener.
 */
public final class ModulePageDownloadListener implements
        DownloadListener {
    public ModulePageDownloadListener(ModulePageView view) {
    }

    @Override
    public final void onDownloadStart(final String downloadUrl, String s1, String s2, String s3, long l) {
        (new android.app.AlertDialog.Builder(MyApplication.currentActivity)).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener(this, downloadUrl)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
    }
}
