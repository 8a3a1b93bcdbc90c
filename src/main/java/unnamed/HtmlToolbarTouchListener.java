/*
 * Touch handler for a view in HtmlModeActivity that can be dragged vertically together with the
 * menu button, and that opens the toolbar panel on a tap. It shares the activity's drag origin,
 * dragging flag and moved flag with HtmlDragTouchListener, and uses the same 5-pixel threshold and
 * screen clamping. A tap reverses what HtmlFocusTouchListener does on a content touch. It never
 * consumes a touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.a21.client424686.HtmlModeActivity;

final class HtmlToolbarTouchListener implements View.OnTouchListener
{
	private HtmlModeInitTask initTask;

	HtmlToolbarTouchListener(HtmlModeInitTask initTask)
    {
        this.initTask = initTask;
    }

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
	        case MotionEvent.ACTION_UP:
	        	// A tap shows the panel and hides the menu button and handle, while a tap with the
	        	// panel already visible changes nothing. Unlike the drag listener, this one clears
	        	// dragging on every release, tap or not.
	        	if (!HtmlModeActivity.hasMoved(initTask.holder.activity) && (HtmlModeActivity.getToolbarPanel(initTask.holder.activity).getVisibility() != View.VISIBLE))
	        	{
	        		HtmlModeActivity.getToolbarPanel(initTask.holder.activity).setVisibility(View.VISIBLE);
	        		HtmlModeActivity.getMenuButton(initTask.holder.activity).setVisibility(View.GONE);
	        		HtmlModeActivity.getToolbarHandle(initTask.holder.activity).setVisibility(View.GONE);
	        	}
	        	HtmlModeActivity.setDragging(initTask.holder.activity, false);
                break;

            case MotionEvent.ACTION_DOWN:
	            HtmlModeActivity.setDragOriginY(initTask.holder.activity, (int)motionevent.getRawY());
	            // Down sets the same state as in the drag listener, in a different order: the
	            // origin, then moved cleared, then dragging armed.
	            HtmlModeActivity.setMoved(initTask.holder.activity, false);
	            HtmlModeActivity.setDragging(initTask.holder.activity, true);
                break;

            case MotionEvent.ACTION_MOVE:
                int x = (int)motionevent.getRawY();
                // For example, origin 400 and raw Y 390 give a deltaY of -10, which passes the
                // threshold, so top 50 becomes 40.
                int deltaY = x - HtmlModeActivity.getDragOriginY(initTask.holder.activity);
                // The menu button keeps its horizontal edges and copies the dragged view's new top
                // and bottom.
                int selfLeft = HtmlModeActivity.getMenuButton(initTask.holder.activity).getLeft();
                int newLeft = view.getLeft();
                int newTop = view.getTop() + deltaY;
                int selfRight = HtmlModeActivity.getMenuButton(initTask.holder.activity).getRight();
                int newRight = view.getRight();
                int newBottom = view.getBottom() + deltaY;
                // Both differences equal the absolute value of deltaY, so a step is taken only
                // while dragging is armed and the finger has moved more than 5 pixels since the
                // last accepted step.
                if(HtmlModeActivity.isDragging(initTask.holder.activity) && (Math.abs(newTop - view.getTop()) > 5 || Math.abs(newBottom - view.getBottom()) > 5))
                {
                    // Top is clamped to 0 and bottom to the screen height, keeping the view's
                    // height. The bottom check runs last, so it wins when the view is taller than
                    // the screen.
                    if(newTop < 0)
                    {
                        newTop = 0;
                        newBottom = 0 + view.getHeight();
                    }
                    if(newBottom > HtmlModeActivity.getScreenHeight(initTask.holder.activity))
                    {
                        newBottom = HtmlModeActivity.getScreenHeight(initTask.holder.activity);
                        newTop = HtmlModeActivity.getScreenHeight(initTask.holder.activity) - view.getHeight();
                    }
                    view.layout(newLeft, newTop, newRight, newBottom);
                    HtmlModeActivity.getMenuButton(initTask.holder.activity).layout(selfLeft, newTop, selfRight, newBottom);
                    // The origin moves with each step, so the deltas stay incremental; the drag
                    // is marked, so its release does not count as a tap.
                    HtmlModeActivity.setDragOriginY(initTask.holder.activity, (int)motionevent.getRawY());
                    HtmlModeActivity.setMoved(initTask.holder.activity, true);
                }
                break;
        }
        return false;
    }
}
