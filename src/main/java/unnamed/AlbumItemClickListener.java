/*
 * Opens AlbumActivity when a gallery item on the detail page is tapped, passing every image of the
 * shown item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.a21.client424686.AlbumActivity;
import cn.a21.client424686.view.WeShopDetailPageView;

public final class AlbumItemClickListener implements
		AdapterView.OnItemClickListener {

	private WeShopDetailPageView pageView;

	public AlbumItemClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	/** Called when a gallery item has been clicked. */
	@Override
	public final void onItemClick(AdapterView adapterView,
			View clickedImageView, int position, long id) {
		Intent intent = new Intent(WeShopDetailPageView.getActivity(pageView),
				AlbumActivity.class);
		intent.putExtra("isExtends", true);

		// The clicked position and id are not used, so every item opens the same list. The list of
		// image URLs is copied into a String array for the extra.
		intent.putExtra("piclist", WeShopDetailPageView.getDetail(pageView).item.images
				.toArray(new String[0]));
		WeShopDetailPageView.getActivity(pageView).startActivity(intent);
	}

}
