package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Icon and label of a viewer action row.
 */
final class ItemViewHolder
{
	ImageView image;
	TextView text;

	/**
	 * The adapter argument is not kept; both fields start null.
	 */
	ItemViewHolder(ActionListAdapter adapter)
	{
	}
}
