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

	ApkDownloadThread(DownloadClickListener localFileOnClickListener) {

		clickListener = localFileOnClickListener;
	}

	@Override
	public final void run() {
		try {
			URL localURL = new URL(WeShopPayActivity.getApkUrl(clickListener.activity));
			HttpURLConnection localHttpURLConnection = (HttpURLConnection) localURL
					.openConnection();
			// 获取文件输入流
			InputStream localInputStream = localHttpURLConnection
					.getInputStream();
			// 获取文件大小
			clickListener.activity.totalSize = localHttpURLConnection
					.getContentLength();
			File localFile1 = new File(clickListener.activity.downloadDir + "/umspay.apk");
			FileOutputStream localFileOutputStream = new FileOutputStream(
					localFile1);
			byte[] ar = new byte[1024];
			int j = 0;

			// 开始下载文件
			// 更新当前下载进度变量
			clickListener.activity.downloadedSize = 0;

			WeShopPayActivity.sendDownloadMessage(clickListener.activity, 0);
			for (;;) {
				j = localInputStream.read(ar);
				if (j == -1) {
					break;
				}
				localFileOutputStream.write(ar, 0, j);
				clickListener.activity.downloadedSize += j;
				WeShopPayActivity.sendDownloadMessage(clickListener.activity, 1);
			}
			// 关闭文件输入流
			localInputStream.close();
			// 关闭文件输出流
			localFileOutputStream.close();
			WeShopPayActivity.sendDownloadMessage(clickListener.activity, 2);
		} catch (Exception localException) {
			localException.printStackTrace();
			// A failed download is not installed: the dialog shows the error instead.
			WeShopPayActivity.sendDownloadError(clickListener.activity, localException.toString());
		}
	}
}
