/*
 * Closes the download dialog when its cancel button is tapped; the owning listener passed in is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/**
 * The download dialog's cancel button.
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener
{
	DownloadCancelListener(DownloadListener owner)
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
