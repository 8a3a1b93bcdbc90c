/*
 * Opens the image viewer for a reply picture in either of two setups. Built from a
 * PageItemAdapter, it reads the item's reply image at click time; built from a ReplyListAdapter,
 * it captures the activity and the header's avatar URL up front.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.a21.client424686.ImageViewDialogActivity;

final class ReplyImageClickListener implements View.OnClickListener {
	
	private PageItem item;
	private PageItemAdapter adapter;
	/** A post page's reply row: its author picture, opened from the adapter's screen. */
	private Context context;
	private String url;
	
	ReplyImageClickListener(PageItemAdapter adapter, PageItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	ReplyImageClickListener(ReplyListAdapter adapter, ContentItem item) {
		this.context = adapter.activity;
		this.url = item.header.avatarUrl;
	}
	
	@Override
	public void onClick(View v) {
		// A non-null url selects the second setup; the first constructor leaves url null, so that
		// case falls through to the adapter path.
		if (this.url != null) {
			this.context.startActivity(new Intent(this.context, ImageViewDialogActivity.class).putExtra("SourceID", this.url));
			return;
		}
		Intent intent = new Intent(this.adapter.context, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", this.item.inner.detail.reply.image);
		this.adapter.context.startActivity(intent);
	}

}
