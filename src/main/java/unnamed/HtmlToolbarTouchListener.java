package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.a21.client424686.HtmlModeActivity;

/**
 * Drags the toolbar vertically; a tap without a drag shows the full toolbar and hides the floating
 * pieces.
 */
final class HtmlToolbarTouchListener implements View.OnTouchListener
{
	private HtmlModeInitTask holder;

	HtmlToolbarTouchListener(HtmlModeInitTask initTask)
    {
        holder = initTask;
    }

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
	        // ACTION_UP. Expands the toolbar only if no drag happened and it is not already
	        // visible.
	        case MotionEvent.ACTION_UP:
	        	if (!HtmlModeActivity.hasMoved(holder.holder.activity) && (HtmlModeActivity.getToolbarPanel(holder.holder.activity).getVisibility() != View.VISIBLE))
	        	{
	        		HtmlModeActivity.getToolbarPanel(holder.holder.activity).setVisibility(View.VISIBLE);
	        		HtmlModeActivity.getMenuButton(holder.holder.activity).setVisibility(View.GONE);
	        		HtmlModeActivity.getToolbarHandle(holder.holder.activity).setVisibility(View.GONE);
	        	}
	        	// The drag state is cleared on every release.
	        	HtmlModeActivity.setDragging(holder.holder.activity, false);
                break;

            // ACTION_DOWN: store the drag origin and reset the moved flag.
            case MotionEvent.ACTION_DOWN:
	            HtmlModeActivity.setDragOriginY(holder.holder.activity, (int)motionevent.getRawY());
	            HtmlModeActivity.setMoved(holder.holder.activity, false);
	            HtmlModeActivity.setDragging(holder.holder.activity, true);
                break;

            // ACTION_MOVE. Same 5 px threshold and edge clamping as the floating control.
            case MotionEvent.ACTION_MOVE:
                int x = (int)motionevent.getRawY();
                int deltaY = x - HtmlModeActivity.getDragOriginY(holder.holder.activity);
                int selfLeft = HtmlModeActivity.getMenuButton(holder.holder.activity).getLeft();
                int newLeft = view.getLeft();
                int newTop = view.getTop() + deltaY;
                int selfRight = HtmlModeActivity.getMenuButton(holder.holder.activity).getRight();
                int newRight = view.getRight();
                int newBottom = view.getBottom() + deltaY;
                if(HtmlModeActivity.isDragging(holder.holder.activity) && (Math.abs(newTop - view.getTop()) > 5 || Math.abs(newBottom - view.getBottom()) > 5))
                {
                    if(newTop < 0)
                    {
                        newTop = 0;
                        newBottom = 0 + view.getHeight();
                    }
                    // Keeps the bottom within the limit while preserving the height.
                    if(newBottom > HtmlModeActivity.getScreenHeight(holder.holder.activity))
                    {
                        newBottom = HtmlModeActivity.getScreenHeight(holder.holder.activity);
                        newTop = HtmlModeActivity.getScreenHeight(holder.holder.activity) - view.getHeight();
                    }
                    view.layout(newLeft, newTop, newRight, newBottom);
                    // The paired view follows the same vertical span.
                    HtmlModeActivity.getMenuButton(holder.holder.activity).layout(selfLeft, newTop, selfRight, newBottom);
                    // The origin moves with each step, so the deltas stay incremental; the drag
                    // is marked, so its release does not count as a tap.
                    HtmlModeActivity.setDragOriginY(holder.holder.activity, (int)motionevent.getRawY());
                    HtmlModeActivity.setMoved(holder.holder.activity, true);
                }
                break;
        }
        // False keeps the view's normal touch handling.
        return false;
    }
}
