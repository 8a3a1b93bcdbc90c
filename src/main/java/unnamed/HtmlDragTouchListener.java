/*
 * Touch handler that drags a view in HtmlModeActivity vertically, moving the toolbar handle with
 * it. Drag state lives on the activity as the last raw Y, a dragging flag and a moved flag: down
 * sets them, move updates them and up reads them. A release without movement counts as a tap. A
 * tap steps the web view back if it can, and otherwise opens an exit dialog wired to
 * ExitConfirmClickListener and ExitCancelClickListener. Apart from the back step, the handler
 * returns false so the touch is not consumed.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.a21.client424686.HtmlModeActivity;
import cn.a21.client424686.R;

final class HtmlDragTouchListener implements View.OnTouchListener
{
    /**
     * Package-visible so the dialog button listeners can reach the activity through it.
     */
    final HtmlModeInitTask initTask;

    HtmlDragTouchListener(HtmlModeInitTask initTask)
    {
        this.initTask = initTask;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
	        case MotionEvent.ACTION_UP:
                // A release after a drag only clears the dragging flag, and moved stays set until
                // the next down.
                if(!HtmlModeActivity.hasMoved(initTask.holder.activity))
                {
                    if(initTask.holder.activity.webView.canGoBack())
                    {
                    	initTask.holder.activity.webView.goBack();
                        // Returning true consumes the release once the web view has gone back.
                        return true;
                    }

                    (new AlertDialog.Builder(initTask.holder.activity)).setIcon(R.drawable.title_alert).setTitle(R.string.main_tip).setMessage(R.string.raccounthalerterrormessage).setPositiveButton(R.string.btn_positive, new ExitConfirmClickListener(this)).setNegativeButton(R.string.btn_negative, new ExitCancelClickListener(this)).show();
                } else
                {
                	HtmlModeActivity.setDragging(initTask.holder.activity, false);
                }
                break;

            case MotionEvent.ACTION_DOWN:
	            // Down records the raw Y origin, arms dragging and clears moved, so each gesture
	            // starts fresh.
	            HtmlModeActivity.setDragOriginY(initTask.holder.activity, (int)motionevent.getRawY());
	            HtmlModeActivity.setDragging(initTask.holder.activity, true);
	            HtmlModeActivity.setMoved(initTask.holder.activity, false);
	            break;

            case MotionEvent.ACTION_MOVE:
                // deltaY is the finger's travel since the last accepted step. For example, origin
                // 300 and raw Y 320 give 20, which moves top 100 and bottom 160 to 120 and 180.
                int x = (int)motionevent.getRawY();
                int deltaY = x - HtmlModeActivity.getDragOriginY(initTask.holder.activity);
                int newLeft = view.getLeft();
                int newRight = view.getRight();
                int newTop = view.getTop() + deltaY;
                int newBottom = view.getBottom() + deltaY;
                // The toolbar handle keeps its own left and right edges but takes the dragged
                // view's new top and bottom.
                int selfLeft = HtmlModeActivity.getToolbarHandle(initTask.holder.activity).getLeft();
                int selfRight = HtmlModeActivity.getToolbarHandle(initTask.holder.activity).getRight();
                // Both differences equal the absolute value of deltaY, so steps of 5 pixels or
                // less are skipped. The origin is not reset on a skipped step, so small moves
                // accumulate until they pass 5.
                if(HtmlModeActivity.isDragging(initTask.holder.activity) && (Math.abs(newTop - view.getTop()) > 5 || Math.abs(newBottom - view.getBottom()) > 5))
                {
                    // Clamping keeps the view on screen at its own height. For example, height 60,
                    // screen 800 and a proposed bottom of 830 give top 740 and bottom 800. The
                    // bottom check runs last, so it wins if both bounds are crossed.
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
                    HtmlModeActivity.getToolbarHandle(initTask.holder.activity).layout(selfLeft, newTop, selfRight, newBottom);
                    // The origin is reset only after an accepted step, so each delta is measured
                    // from the last position actually applied.
                    HtmlModeActivity.setDragOriginY(initTask.holder.activity, (int)motionevent.getRawY());
                    // Setting moved makes the coming release skip the back-or-exit action.
                    HtmlModeActivity.setMoved(initTask.holder.activity, true);
                }
                break;
        }
        return false;
    }
}
