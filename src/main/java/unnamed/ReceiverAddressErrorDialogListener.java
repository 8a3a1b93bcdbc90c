package unnamed;

import android.content.DialogInterface;

/**
 * Closes the alert about a failed default-address update.
 */
final class ReceiverAddressErrorDialogListener
	implements DialogInterface.OnClickListener
{
	ReceiverAddressErrorDialogListener(ReceiverAddressErrorDialogRunnable owner)
	{
	}

	/**
	 * This does nothing. The dialog closes by itself after a button click.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
