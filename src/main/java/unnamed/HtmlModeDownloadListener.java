package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.a21.client424686.R;

/**
 * A download in the HTML mode: asks first, then hands the link to the system.
 */
final class HtmlModeDownloadListener implements DownloadListener
{
	private final HtmlModeInitTask task;

	HtmlModeDownloadListener(HtmlModeInitTask task)
	{
		this.task = task;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
	{
		// Nothing is fetched until the user confirms. Only the url is passed on; the other
		// arguments are not used.
		new AlertDialog.Builder(task.holder.activity).setIcon(R.drawable.alert_icon).setTitle(R.string.notice).setMessage(R.string.downloadconfirm)
				.setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
	}
}
