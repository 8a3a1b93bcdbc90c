package unnamed;

import android.view.View;

import cn.a21.client424686.BaseActivity;

/**
 * The menu's reload entry: hides the bar and reloads the hosted view.
 */
final class MenuToolClickListener implements View.OnClickListener
{
	private MenuAdapter adapter;

	MenuToolClickListener(MenuAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		adapter.menuBar.hide();
		// The cast fails unless the adapter's activity is a BaseActivity. With no refreshCallback,
		// the tap only hides the bar.
		BaseActivity activity = (BaseActivity) adapter.activity;
		if (activity.refreshCallback != null)
			activity.refreshCallback.onRefresh();
	}
}
