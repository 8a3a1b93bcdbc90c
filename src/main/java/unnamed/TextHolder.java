package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a text row.
 */
final class TextHolder
{
	TextView title;
	TextView content;
	ImageView image;

	/**
	 * The adapter's row binding fills the fields; the constructor keeps nothing.
	 */
	TextHolder(PageItemAdapter adapter)
	{
	}
}
