/*
 * Opens a three-button dialog over the HTML mode activity: the positive button goes to
 * QuitDialogClickListener, the neutral one reloads the current page of the activity's web view,
 * and the negative one only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.a21.client424686.R;

/**
 * The HTML mode's menu button: reload the page, or quit the app.
 */
final class HtmlModeMenuListener implements View.OnClickListener
{
	final HtmlModeInitTask task;

	HtmlModeMenuListener(HtmlModeInitTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(View v)
	{
		new AlertDialog.Builder(task.holder.activity).setTitle(R.string.html_menu).setPositiveButton(R.string.html_quit, new QuitDialogClickListener(this))
				.setNeutralButton(R.string.html_reload, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						task.holder.activity.webView.reload();
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}
}
