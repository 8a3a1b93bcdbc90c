package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.ImageViewDialogActivity;

/**
 * Opens the text-image row's picture in the image viewer dialog, passed under "SourceID".
 */
final class TextImageClickListener implements View.OnClickListener
{
	private PageItem item;
	private PageItemAdapter adapter;

	TextImageClickListener(PageItemAdapter adapter, PageItem item)
	{
		this.adapter = adapter;
		// The row's item is bound here, so each row needs its own listener.
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this.adapter.context, ImageViewDialogActivity.class);
		// The image is passed under the "SourceID" key, which the viewer reads.
		intent.putExtra("SourceID", this.item.inner.textImage.image);
		this.adapter.context.startActivity(intent);
	}
}
