/*
 * WebView client for the image viewer that reports a failed load as a long toast: a string
 * resource followed by the error's description. Page completion only calls the base class.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.a21.client424686.ImageViewerActivity;
import cn.a21.client424686.R;

public final class ViewerErrorWebViewClient extends WebViewClient
{
	private ImageViewerActivity activity;

	public ViewerErrorWebViewClient(ImageViewerActivity viewerActivity)
	{
		super();
		activity = viewerActivity;
	}

	@Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
		Toast.makeText(activity, activity.getString(R.string.hehpromptmetcachecleansuccess) + ": " + description, Toast.LENGTH_LONG).show();
    }

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
	}
}
