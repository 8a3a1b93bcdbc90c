package unnamed;

import android.view.View;

/**
 * The post page's second button: runs the page's extra action.
 */
final class WeiboDetailExtraClickListener implements View.OnClickListener
{
	private WeiboDetailBinder binder;

	WeiboDetailExtraClickListener(WeiboDetailBinder binder)
	{
		this.binder = binder;
	}

	@Override
	public void onClick(View v)
	{
		// pageData is read when the button is tapped, so the extra action tracks the latest bound
		// page.
		ActionDispatcher.dispatch(binder.activity, binder.pageData.extraAction, null);
	}
}
