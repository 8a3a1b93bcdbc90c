/*
 * Replaces the activity's content area with a full-size WeShopAlbumView for the tapped album. The
 * cover view's selected-pictures list is handed to the new view, so earlier choices are passed
 * along when moving into an album.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.a21.client424686.view.WeShopAlbumCoverView;
import cn.a21.client424686.view.WeShopAlbumView;

final class AlbumCoverClickListener implements View.OnClickListener
{
	private AlbumCoverAdapter adapter;
	private int position;
	
	AlbumCoverClickListener(AlbumCoverAdapter albumCoverAdapter, int position) 
	{
		this.adapter = albumCoverAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		//替换掉view
		adapter.activity.contentLayout.removeAllViews();
		
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		
		WeShopAlbumView alb=new WeShopAlbumView(adapter.activity);
		alb.setLayoutParams(lp);
		// init runs after the layout params are set and before the view is added to the content
		// layout.
		alb.init(adapter.activity,(Album)adapter.albums.get(position),WeShopAlbumCoverView.getSelectedPics(adapter.coverView));
		
		adapter.activity.contentLayout.addView(alb);
	}
}
