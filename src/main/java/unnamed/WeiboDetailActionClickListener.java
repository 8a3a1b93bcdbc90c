package unnamed;

import android.view.View;

/**
 * The post page's main button: runs the page's action.
 */
final class WeiboDetailActionClickListener implements View.OnClickListener
{
	private WeiboDetailBinder binder;

	WeiboDetailActionClickListener(WeiboDetailBinder binder)
	{
		this.binder = binder;
	}

	@Override
	public void onClick(View v)
	{
		// pageData is read when the button is tapped, so the action tracks the latest bound page.
		ActionDispatcher.dispatch(binder.activity, binder.pageData.action, null);
	}
}
