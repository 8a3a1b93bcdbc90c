/*
 * Click listener that finishes the ImageViewerActivity it was built with, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.ImageViewerActivity;

public final class CloseViewerClickListener implements View.OnClickListener
{
	private ImageViewerActivity activity;

	public CloseViewerClickListener(ImageViewerActivity viewerActivity)
	{
		activity = viewerActivity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
