package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Icon and label of a menu bar entry.
 */
final class MenuItemHolder
{
	ImageView image;
	TextView text;

	/**
	 * The adapter argument is not kept; both fields start null.
	 */
	MenuItemHolder(MenuAdapter adapter)
	{
	}
}
