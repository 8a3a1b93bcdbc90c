package unnamed;

import android.content.DialogInterface;

/**
 * Closes the alert about a failed default-address update.
 */
final class ErrorDialogDismissListener2
	implements DialogInterface.OnClickListener
{
	ErrorDialogDismissListener2(ReceiverAddressErrorDialogRunnable owner)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
