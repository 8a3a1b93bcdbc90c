package unnamed;

import android.content.DialogInterface;

/**
 * Closes the alert saying the tapped area has no sub-areas; the picker stays at its level.
 */
final class CityCloseDialogListener
	implements DialogInterface.OnClickListener
{
	CityCloseDialogListener(CityListLoader owner)
	{
	}

	/**
	 * Does nothing itself; the alert's button tap still closes the dialog.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
