package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.a21.client424686.ImageViewerActivity;

/**
 * Brings the viewer's buttons back, then gives focus to the touched view on down or up.
 */
public final class ViewerFocusTouchListener implements View.OnTouchListener
{
	private ImageViewerActivity activity;

	public ViewerFocusTouchListener(ImageViewerActivity viewerActivity)
	{
		activity = viewerActivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
    {
		activity.controls.showBar();
        switch (motionevent.getAction())
        {
	        case MotionEvent.ACTION_DOWN:
	        case MotionEvent.ACTION_UP:
                if(!view.hasFocus())
                    view.requestFocus();
                break;

	        default:
	            break;
        }
        // False leaves the event to the view's own handling.
        return false;
    }
}
