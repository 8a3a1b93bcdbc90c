package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.a21.client424686.ImageViewerActivity;
import cn.a21.client424686.R;

/**
 * Shows load errors as a long toast with the error description.
 */
public final class ViewerErrorWebViewClient extends WebViewClient
{
	private ImageViewerActivity activity;

	public ViewerErrorWebViewClient(ImageViewerActivity imageviewerfullactivity)
	{
		super();
		activity = imageviewerfullactivity;
	}

	@Override
    public final void onReceivedError(WebView webview, int i, String s, String s1)
    {
		Toast.makeText(activity, activity.getString(R.string.hehpromptmetcachecleansuccess) + ": " + s, Toast.LENGTH_LONG).show();
    }

	@Override
	public final void onPageFinished(WebView webview, String s)
	{
		// Only delegates to the default behavior.
		super.onPageFinished(webview, s);
	}
}
