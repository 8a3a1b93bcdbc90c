/*
 * Downloads the installer from the activity's apk url into downloadDir and reports through
 * WeShopPayActivity messages: 0 before the first chunk, 1 after each chunk and 2 when done, or an
 * error text on failure. It writes totalSize and downloadedSize on the activity, and the progress
 * handler reads them to work out a percentage.
 */
package unnamed;

import cn.a21.client424686.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 真正执行下载的线程
final class ApkDownloadThread extends Thread {
	// 发起下载的点击监听器
	private DownloadClickListener clickListener;

	ApkDownloadThread(DownloadClickListener downloadListener) {

		clickListener = downloadListener;
	}

	@Override
	public final void run() {
		try {
			URL apkUrl = new URL(WeShopPayActivity.getApkUrl(clickListener.activity));
			HttpURLConnection apkConnection = (HttpURLConnection) apkUrl
					.openConnection();
			// 获取文件输入流
			InputStream apkInput = apkConnection
					.getInputStream();
			// 获取文件大小
			clickListener.activity.totalSize = apkConnection
					.getContentLength();
			// This fixed path must match the one ProgressHandler passes to installApk.
			File apkFile = new File(clickListener.activity.downloadDir + "/umspay.apk");
			FileOutputStream apkOutput = new FileOutputStream(
					apkFile);
			byte[] chunk = new byte[1024];
			int bytesRead = 0;

			// 开始下载文件
			// 更新当前下载进度变量
			clickListener.activity.downloadedSize = 0;

			WeShopPayActivity.sendDownloadMessage(clickListener.activity, 0);
			// Each read returns up to 1024 bytes; -1 marks the end of the stream.
			for (;;) {
				bytesRead = apkInput.read(chunk);
				if (bytesRead == -1) {
					break;
				}
				apkOutput.write(chunk, 0, bytesRead);
				clickListener.activity.downloadedSize += bytesRead;
				WeShopPayActivity.sendDownloadMessage(clickListener.activity, 1);
			}
			// 关闭文件输入流
			apkInput.close();
			// 关闭文件输出流
			apkOutput.close();
			WeShopPayActivity.sendDownloadMessage(clickListener.activity, 2);
		} catch (Exception e) {
			e.printStackTrace();
			// A failed download is not installed: the dialog shows the error instead.
			WeShopPayActivity.sendDownloadError(clickListener.activity, e.toString());
		}
	}
}
