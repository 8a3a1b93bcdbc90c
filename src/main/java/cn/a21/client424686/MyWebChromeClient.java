package cn.a21.client424686;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Base of the app's web chrome clients: hands the page's progress and title on to the client it
 * wraps.
 */
public class MyWebChromeClient extends WebChromeClient
{
	private final WebChromeClient client;

	public MyWebChromeClient(WebChromeClient client)
	{
		this.client = client;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		// A null client is allowed; progress then goes nowhere.
		if (client != null)
			client.onProgressChanged(view, newProgress);
	}

	/** The page's file inputs (the chooser forms of older WebViews): the subclasses open a picker. */
	public void openFileChooser(android.webkit.ValueCallback uploadMsg, String acceptType, String capture)
	{
	}

	public void openFileChooser(android.webkit.ValueCallback uploadMsg, String acceptType)
	{
	}

	public void openFileChooser(android.webkit.ValueCallback uploadMsg)
	{
	}

	@Override
	public void onReceivedTitle(WebView view, String title)
	{
		// As with progress, a null client drops the title.
		if (client != null)
			client.onReceivedTitle(view, title);
	}
}
