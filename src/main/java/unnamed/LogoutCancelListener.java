package unnamed;

import android.content.DialogInterface;

/**
 * Cancel on the log-out question: the dialog closes and nothing changes.
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener
{
	LogoutCancelListener(LogoutClickListener owner)
	{
	}

	/**
	 * Does nothing. The dialog closes by itself after any button.
	 */
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
