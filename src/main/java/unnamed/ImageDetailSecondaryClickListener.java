/*
 * Click handler for the nested content's image. It works like the main-image handler: it opens
 * ImageViewDialogActivity with the given item's image URL as SourceID, started from the binder's
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.ImageViewDialogActivity;

final class ImageDetailSecondaryClickListener implements View.OnClickListener {
	private WeiboDetailBinder binder;
	private ContentItem item;
	
	ImageDetailSecondaryClickListener(WeiboDetailBinder binder,ContentItem content) {
		this.binder = binder;
		this.item = content;
	}
	
	public final void onClick(View v) {
		Intent intent = new Intent(binder.activity,ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.image.url);
		binder.activity.startActivity(intent);
	}
}
