package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.a21.client424686.MyApplication;

/**
 * The download dialog's confirm button: hands the URL to the system, which downloads it.
 */
final class DownloadConfirmListener implements DialogInterface.OnClickListener
{
	private final String url;

	DownloadConfirmListener(DownloadListener owner, String url)
	{
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
