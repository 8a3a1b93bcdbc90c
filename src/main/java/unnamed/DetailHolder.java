package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of a detail row with its reply block.
 */
final class DetailHolder
{
	ImageView avatar;
	ImageView singleImage;
	TextView title;
	TextView subtitle;
	TextView description;
	TextView valueA;
	TextView valueB;
	RelativeLayout replyContainer;
	TextView replyUser;
	TextView replyText;
	ImageView replyImage;

	/**
	 * Keeps nothing from the adapter; the view fields stay null until assigned.
	 */
	DetailHolder(PageItemAdapter adapter)
	{
	}
}
