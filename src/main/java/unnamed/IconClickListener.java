/*
 * Click handler for the loaded icon. When the task has at least one action item, it dispatches the
 * first item through ActionDispatcher, cancels the pending icon fade-out on the activity's
 * handler, and hides the icon layout at once. With no items, the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener
{
	private IconLoadTask task;

	IconClickListener(IconLoadTask iconTask)
	{
		task = iconTask;
	}

	@Override
	public final void onClick(View v)
	{
        if(task.items.size() > 0)
        {
            ActionDispatcher.dispatch(task.activity, (ActionItem)task.items.get(0), null);
            task.activity.handler.removeCallbacks(HtmlModeActivity.getIconFadeOut(task.activity));
            HtmlModeActivity.getIconLayout(task.activity).setVisibility(View.GONE);
        }
	}
}
