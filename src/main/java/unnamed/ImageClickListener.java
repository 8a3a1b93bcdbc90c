/*
 * Opens the image viewer for a post row's single picture: a click starts ImageViewDialogActivity
 * from the adapter's context and passes the item's raw detail singleImage string as the SourceID
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.ImageViewDialogActivity;

final class ImageClickListener implements View.OnClickListener {
	
	private PageItem item;
	private PageItemAdapter adapter;
	
	ImageClickListener(PageItemAdapter adapter, PageItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.context, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", this.item.inner.detail.singleImage);
		this.adapter.context.startActivity(intent);
	}
	
}
