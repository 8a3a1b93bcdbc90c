package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a single text-or-image row.
 */
final class SingleHolder
{
	TextView text;
	ImageView image;

	/**
	 * The adapter's row binding fills the fields; the constructor keeps nothing.
	 */
	SingleHolder(PageItemAdapter adapter)
	{
	}
}
