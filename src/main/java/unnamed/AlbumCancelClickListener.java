/*
 * Closes the album activity on a click and returns result code 50000 with an empty intent. The
 * caller gets the same code as on confirm, but with no SelectedPics extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.view.WeShopAlbumView;

public final class AlbumCancelClickListener implements View.OnClickListener
{
	private WeShopAlbumView albumView;
	
	public AlbumCancelClickListener(WeShopAlbumView albVew) 
	{
		albumView = albVew;
	}

	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent();
		WeShopAlbumView.getActivity(albumView).setResult(50000,intent);
		WeShopAlbumView.getActivity(albumView).finish();
	}
}
