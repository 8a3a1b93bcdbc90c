/*
 * On a click, returns the album view's selected pictures to the caller under the extra
 * "SelectedPics" with result code 50000, then finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.view.WeShopAlbumView;

public final class AlbumConfirmClickListener implements View.OnClickListener
{
	private WeShopAlbumView albumView;
	
	public AlbumConfirmClickListener(WeShopAlbumView alBumView) 
	{
		this.albumView = alBumView;
	}

	@Override
	public void onClick(View v) 
	{
		Intent intent=new Intent();
		// putParcelableArrayListExtra needs an ArrayList of Parcelable, so the selected list and
		// its entries must meet that type.
		intent.putParcelableArrayListExtra("SelectedPics",WeShopAlbumView.getSelectedPics(albumView));
		WeShopAlbumView.getActivity(albumView).setResult(50000,intent);
		WeShopAlbumView.getActivity(albumView).finish();
	}
}
