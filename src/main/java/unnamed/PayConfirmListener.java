package unnamed;

import android.content.DialogInterface;

/**
 * The "update the pay plug-in" prompt's confirm button: there is no plug-in to fetch here, so it
 * closes the prompt and leaves the pay list open.
 */
final class PayConfirmListener implements DialogInterface.OnClickListener
{
	/**
	 * The task is not kept; confirm only dismisses the dialog.
	 */
	PayConfirmListener(PayTask2 task)
	{
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
