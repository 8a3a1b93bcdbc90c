/*
 * Row click listener that starts a new ImageLoadTask for the adapter's activity and its current
 * source id, executed with no arguments.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.ImageViewerActivity;

final class ExecuteTaskClickListener implements View.OnClickListener
{
	private ActionListAdapter adapter;

	ExecuteTaskClickListener(ActionListAdapter actionAdapter)
	{
		adapter = actionAdapter;
	}

	@Override
	public final void onClick(View v)
	{
		new ImageLoadTask(adapter.activity, ImageViewerActivity.getSourceId(adapter.activity)).execute();
	}
}
