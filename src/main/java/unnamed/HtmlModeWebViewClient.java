/*
 * Steers navigation in the HTML mode activity's web view and mirrors loading in its toolbar:
 * mailto, tel and geo links open through an ACTION_VIEW intent, other links go to
 * ApiClient.handleUrl, and the stop button stays visible from page start to page finish.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.a21.client424686.HtmlModeActivity;

/**
 * The HTML mode's pages: mailto/tel/geo go to the system, app links are routed, bad
 * certificates refused; the stop button shows while a page loads.
 */
final class HtmlModeWebViewClient extends WebViewClient
{
	private final HtmlModeInitTask task;

	HtmlModeWebViewClient(HtmlModeInitTask task)
	{
		this.task = task;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if (url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("geo:"))
		{
			task.holder.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		}
		// Returning true stops the web view from loading the URL, so it loads only when the
		// handler's result has passThrough set.
		return !ApiClient.handleUrl(task.holder.activity, url).passThrough;
	}

	@Override
	public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon)
	{
		HtmlModeActivity.getStopButton(task.holder.activity).setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		// Lifts any block on network images so the finished page's pictures load.
		view.getSettings().setBlockNetworkImage(false);
		task.holder.activity.currentTitle = view.getTitle();
		HtmlModeActivity.getStopButton(task.holder.activity).setVisibility(View.GONE);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		// A certificate error of any kind cancels the load.
		handler.cancel();
	}
}
