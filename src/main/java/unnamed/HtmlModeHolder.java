package unnamed;

import cn.a21.client424686.HtmlModeActivity;

/**
 * Holds the HTML mode's activity for its start task.
 */
public final class HtmlModeHolder
{
	public final HtmlModeActivity activity;
	public final Runnable initTask;

	public HtmlModeHolder(HtmlModeActivity activity)
	{
		this.activity = activity;
		// Built after activity is assigned, since the task's listeners reach the activity through
		// this holder.
		initTask = new HtmlModeInitTask(this);
	}
}
