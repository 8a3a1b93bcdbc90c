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
		if (client != null)
			client.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title)
	{
		if (client != null)
			client.onReceivedTitle(view, title);
	}
}
