/*
 * Positive-button handler for the exit dialog raised by HtmlDragTouchListener: it sets RESULT_OK
 * on the HTML activity, calls MyApplication's exitApp, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.a21.client424686.MyApplication;

final class ExitConfirmClickListener implements DialogInterface.OnClickListener
{
	private HtmlDragTouchListener parent;

	ExitConfirmClickListener(HtmlDragTouchListener dragListener)
	{
		parent = dragListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		parent.initTask.holder.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitApp();
		System.exit(0);
	}
}
