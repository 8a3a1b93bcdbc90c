/*
 * Touch handler for the HTML activity's content. When the config enables the toolbar, it first
 * collapses an open toolbar panel and shows the menu button and toolbar handle in its place. It
 * then gives focus to the touched view on down or up, and never consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.a21.client424686.HtmlModeActivity;

final class HtmlFocusTouchListener implements View.OnTouchListener
{
	private HtmlModeInitTask initTask;

	HtmlFocusTouchListener(HtmlModeInitTask initTask)
	{
        this.initTask = initTask;
    }

	@Override
	public final boolean onTouch(View view, MotionEvent motionevent)
    {
		// When showToolbar is off, the panel is left alone whatever its visibility.
		if (initTask.holder.activity.config.showToolbar && (HtmlModeActivity.getToolbarPanel(initTask.holder.activity).getVisibility() == View.VISIBLE))
		{
			HtmlModeActivity.getToolbarPanel(initTask.holder.activity).setVisibility(View.GONE);
    		HtmlModeActivity.getMenuButton(initTask.holder.activity).setVisibility(View.VISIBLE);
    		HtmlModeActivity.getToolbarHandle(initTask.holder.activity).setVisibility(View.VISIBLE);
		}

        switch(motionevent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if(!view.hasFocus())
                    view.requestFocus();
                break;

            default:
                break;
        }
        return false;
    }
}
