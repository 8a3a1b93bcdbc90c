/*
 * Steps the HTML mode activity's web view forward one page on a click, and does nothing when it
 * has no forward history.
 */
package unnamed;

import android.view.View;

/**
 * The HTML mode toolbar's forward button.
 */
final class HtmlModeForwardListener implements View.OnClickListener
{
	private final HtmlModeInitTask task;

	HtmlModeForwardListener(HtmlModeInitTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(View v)
	{
		if (task.holder.activity.webView.canGoForward())
			task.holder.activity.webView.goForward();
	}
}
