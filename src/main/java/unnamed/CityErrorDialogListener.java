package unnamed;

import android.content.DialogInterface;

/**
 * Closes the alert about a failed city list load.
 */
final class CityErrorDialogListener
	implements DialogInterface.OnClickListener
{
	CityErrorDialogListener(CityListLoader owner)
	{
	}

	/**
	 * Does nothing itself; the dialog closes on the button tap anyway.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
