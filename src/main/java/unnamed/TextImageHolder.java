/*
 * Keeps a text-and-image row's views, found once, for reuse when the row is recycled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a text-and-image row.
 */
final class TextImageHolder
{
	TextView title;
	ImageView image;
	TextView subtitle;
	TextView info;

	TextImageHolder(PageItemAdapter adapter)
	{
	}
}
