/*
 * Holds the cover image and title views of one album row and is stored as the row's tag for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.a21.client424686.view.WeShopAlbumCoverView;

public final class AlbumCoverHolder 
{
	ImageView cover;
	TextView title;
	
	AlbumCoverHolder(WeShopAlbumCoverView coverView) 
	{
	}
}
