/*
 * Click handler for the main content image. It opens ImageViewDialogActivity with the content
 * item's image URL as the SourceID extra, and uses the binder's activity both to build and to
 * start the Intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.ImageViewDialogActivity;

final class ImageDetailClickListener implements View.OnClickListener {
	private WeiboDetailBinder binder;
	private ContentItem item;
	
	ImageDetailClickListener(WeiboDetailBinder binder,ContentItem content) {
		this.binder = binder;
		this.item = content;
	}
	
	public final void onClick(View v) {
		Intent intent = new Intent(binder.activity,ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.image.url);
		binder.activity.startActivity(intent);
	}
}
