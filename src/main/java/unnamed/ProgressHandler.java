/*
 * Applies download updates on the given looper, keyed by msg.what. 0 sets the dialog maximum to
 * 100, 1 sets the percentage, 2 shows the done message and installs the file, and -1 shows the
 * text under the "error" bundle key.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.a21.client424686.WeShopPayActivity;

// 处理文件下载过程中的进度与完成消息
// 创建时由产生该handler的Activity传递给handler
public final class ProgressHandler extends Handler {
	// 传递Activity对象
	private WeShopPayActivity activity;

	public ProgressHandler(WeShopPayActivity payActivity, Looper handlerLooper) {
		super(handlerLooper);
		activity = payActivity;
	}

	// 该方法在处理消息时被调用
	@Override
	public final void handleMessage(Message msg) {
		// Messages are skipped only when the handling thread is interrupted; super.handleMessage
		// runs either way.
		if (!(Thread.currentThread().isInterrupted())) {
            Log.i("msg what", String.valueOf(msg.what));
			int progress;
			switch (msg.what) {
			case -1:
				Bundle errorData = msg.getData();
				String errorText = errorData.getString("error");
				WeShopPayActivity.getDownloadDialog(activity).setMessage(errorText);
				break;
			case 2:
				WeShopPayActivity.getDownloadDialog(activity).setMessage(activity.getResources().getString(R.string.dlgok_msg));
				WeShopPayActivity.installApk(activity, activity.downloadDir + "/umspay.apk");
				break;
			case 1:
				// Integer percentage, rounded down. Example: 512 of 2048 bytes gives 512*100/2048
				// = 25.
				progress = activity.downloadedSize * 100 / activity.totalSize;
				WeShopPayActivity.getDownloadDialog(activity).setProgress(progress);
				break;
			case 0:
				WeShopPayActivity.getDownloadDialog(activity).setMax(100);
				break;
			}

		}

		super.handleMessage(msg);
	}

}
