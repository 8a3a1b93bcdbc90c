package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one reply row.
 */
final class ViewHolder
{
	ImageView imageView;
	TextView titleView;
	TextView contentView;

	/**
	 * The adapter's row binding fills the fields; the constructor keeps nothing.
	 */
	ViewHolder(ReplyListAdapter adapter)
	{
	}
}
