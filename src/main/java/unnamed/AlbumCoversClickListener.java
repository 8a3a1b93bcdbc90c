/*
 * Goes from an open album back to the album list. It clears the activity's content area, adds a
 * new WeShopAlbumCoverView built with the album view's selected pictures, and sets the header
 * title to the album_add string.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopAlbumCoverView;
import cn.a21.client424686.view.WeShopAlbumView;

public final class AlbumCoversClickListener implements View.OnClickListener
{
	private WeShopAlbumView albumView;
	
	public AlbumCoversClickListener(WeShopAlbumView weShopAl) 
	{
		albumView = weShopAl;
	}

	@Override
	public void onClick(View v) 
	{
		//替换掉view
		WeShopAlbumView.getActivity(albumView).contentLayout.removeAllViews();
		
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		
		WeShopAlbumCoverView alb=new WeShopAlbumCoverView(WeShopAlbumView.getActivity(albumView));
		alb.setLayoutParams(lp);
		// The same selected list is passed on, so pictures chosen inside the album are still held
		// by the cover view after switching.
		alb.init(WeShopAlbumView.getActivity(albumView),WeShopAlbumView.getSelectedPics(albumView));
		
		WeShopAlbumView.getActivity(albumView).contentLayout.addView(alb);
		
		WeShopAlbumView.getActivity(albumView).setHeaderTitle(WeShopAlbumView.getActivity(albumView).getString(R.string.album_add),null);
	}
}
