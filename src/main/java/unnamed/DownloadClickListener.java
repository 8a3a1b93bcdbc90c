/*
 * Handles the download button. It puts a new horizontal ProgressDialog on the activity and shows
 * it, starts ApkDownloadThread and dismisses the prompt.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.a21.client424686.WeShopPayActivity;

// 下载按钮点击时的监听器
public final class DownloadClickListener implements
		DialogInterface.OnClickListener {
	/**
	 * Activity whose dialog, sizes and download directory the download thread and ProgressHandler
	 * use.
	 */
	final WeShopPayActivity activity;

	public DownloadClickListener(WeShopPayActivity payActivity) {
		activity = payActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		// Stored on the activity first, because ProgressHandler updates it through
		// getDownloadDialog.
		WeShopPayActivity.setDownloadDialog(activity, new ProgressDialog(activity));
		WeShopPayActivity.getDownloadDialog(activity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		WeShopPayActivity.getDownloadDialog(activity).setTitle(
				activity.getResources().getString(
						R.string.dialog_title2));
		WeShopPayActivity.getDownloadDialog(activity).setMessage(
				activity.getResources().getString(R.string.text_filedown_msg));
		WeShopPayActivity.getDownloadDialog(activity).setIndeterminate(false);
		// Neither back nor an outside touch closes it, so the user cannot dismiss it while the
		// download runs.
		WeShopPayActivity.getDownloadDialog(activity).setCancelable(false);
		WeShopPayActivity.getDownloadDialog(activity).setCanceledOnTouchOutside(false);
		WeShopPayActivity.getDownloadDialog(activity).setProgress(0);
		WeShopPayActivity.getDownloadDialog(activity).incrementProgressBy(1);
		WeShopPayActivity.getDownloadDialog(activity).show();
		new ApkDownloadThread(this).start();
		dialog.dismiss();
	}

}
