package unnamed;

import android.widget.TextView;

/**
 * The text view of one city row.
 */
final class CityViewHolder
{
	TextView text;

	/**
	 * Keeps nothing from the adapter; text stays null until assigned.
	 */
	CityViewHolder(CityListAdapter adapter)
	{
	}
}
