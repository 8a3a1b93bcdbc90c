package unnamed;

import android.widget.ImageView;

/**
 * The views of one cell of the album's photo grid.
 */
final class PhotoViewHolder
{
	ImageView photo;
	ImageView checkMark;

	/**
	 * The adapter argument is not kept. The holder only carries the cell's views.
	 */
	PhotoViewHolder(AlbumPhotoAdapter adapter)
	{
	}
}
