/*
 * Steps the HTML mode activity's web view back one page on a click, and does nothing when it has
 * no history.
 */
package unnamed;

import android.view.View;

/**
 * The HTML mode toolbar's back button.
 */
final class HtmlModeBackListener implements View.OnClickListener
{
	private final HtmlModeInitTask task;

	HtmlModeBackListener(HtmlModeInitTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(View v)
	{
		if (task.holder.activity.webView.canGoBack())
			task.holder.activity.webView.goBack();
	}
}
