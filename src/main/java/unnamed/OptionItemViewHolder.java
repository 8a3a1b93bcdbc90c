package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one option row.
 */
final class OptionItemViewHolder
{
	TextView name;
	ImageView icon;

	/**
	 * The owner argument is not kept; every field starts null.
	 */
	OptionItemViewHolder(OptionListAdapter owner)
	{
	}
}
