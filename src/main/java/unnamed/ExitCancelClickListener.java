package unnamed;

import android.content.DialogInterface;

/**
 * The HTML mode's exit question answered no: stays.
 */
final class ExitCancelClickListener implements DialogInterface.OnClickListener
{
	/**
	 * The owner is not kept; a tap only closes the dialog.
	 */
	ExitCancelClickListener(HtmlDragTouchListener owner)
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
