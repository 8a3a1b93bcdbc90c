package unnamed;

import android.view.View;

import cn.a21.client424686.ImageViewerActivity;

/**
 * Passes the click to the viewer's controls: opens or closes its action list.
 */
public final class ViewerActionClickListener implements View.OnClickListener
{
	private ImageViewerActivity activity;

	public ViewerActionClickListener(ImageViewerActivity viewerActivity)
	{
		activity = viewerActivity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.controls.toggleActions();
	}
}
