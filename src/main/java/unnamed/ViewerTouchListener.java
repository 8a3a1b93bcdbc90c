package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.a21.client424686.ImageViewerActivity;

/**
 * Brings the viewer's buttons back on every touch, without consuming it.
 */
public final class ViewerTouchListener implements View.OnTouchListener
{
	private ImageViewerActivity activity;

	public ViewerTouchListener(ImageViewerActivity viewerActivity)
	{
		activity = viewerActivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
    {
		activity.controls.showBar();
        return false;
    }
}
