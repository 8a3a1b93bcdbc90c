/*
 * Ends an update check that found a newer version: dismisses the loading dialog, then shows a
 * dialog with the description above the download address, whose download button opens that address
 * and whose cancel button just closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.a21.client424686.OptionListActivity;
import cn.a21.client424686.R;

/**
 * Shows the newer version and offers its download link.
 */
final class UpdateSuccessTask implements Runnable
{
	private UpdateCheckTask task;
	private String desc;
	private String uri;

	UpdateSuccessTask(UpdateCheckTask task, String desc, String uri)
	{
		this.task = task;
		this.desc = desc;
		this.uri = uri;
	}

	@Override
	public void run()
	{
		// Held final so the download button's anonymous listener can still reach the activity
		// after run has returned.
		final OptionListActivity activity = task.buttonListener.owner.activity;
		OptionListActivity.getLoadingDialog(activity).dismiss();
		new AlertDialog.Builder(activity).setTitle(R.string.update_title).setMessage(desc + "\n" + uri)
			.setPositiveButton(R.string.update_download, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// ACTION_VIEW with the parsed address lets the system choose which installed
					// app handles it.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
				}
			})
			.setNegativeButton(R.string.button_cancel, null).show();
	}
}
