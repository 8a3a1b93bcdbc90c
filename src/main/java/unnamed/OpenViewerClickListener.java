/*
 * Click listener that opens ImageViewerActivity with the dialog activity's source id under the
 * extra key "SourceID". It then finishes the dialog activity, so the viewer replaces it instead of
 * stacking above it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.ImageViewDialogActivity;
import cn.a21.client424686.ImageViewerActivity;

public final class OpenViewerClickListener implements View.OnClickListener
{
	private ImageViewDialogActivity activity;

	public OpenViewerClickListener(ImageViewDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
		activity.startActivity(intent);
		activity.finish();
	}
}
