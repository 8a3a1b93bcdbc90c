package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one picture cell of the evaluation.
 */
final class PicViewHolder
{
	ImageView image;
	TextView progressText;
	View progressMask;
	ImageView deleteButton;

	/**
	 * The adapter argument is not kept. The holder only carries the cell's views.
	 */
	PicViewHolder(PicAdapter adapter)
	{
	}
}
