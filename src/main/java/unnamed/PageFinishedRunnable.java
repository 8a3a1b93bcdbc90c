package unnamed;

import cn.a21.client424686.BaseActivity;

/**
 * A page finished loading in an inner web view: its title heads the screen, when it has one.
 */
final class PageFinishedRunnable implements Runnable
{
	private final InnerWebViewClient client;

	PageFinishedRunnable(InnerWebViewClient client)
	{
		this.client = client;
	}

	@Override
	public void run()
	{
		// A context that is not a BaseActivity, or an empty title, leaves the current header as it
		// is.
		if (client.webView.context instanceof BaseActivity && client.webView.OrgTitle.length() > 0)
			((BaseActivity) client.webView.context).setHeaderTitle(client.webView.OrgTitle, null);
	}
}
