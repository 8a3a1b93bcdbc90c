/*
 * Forwards the WebView's load progress to the activity's progress bar. Progress arrives as 0 to
 * 100 and Activity.setProgress takes 0 to 10000, so 45, for example, becomes 4500.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.a21.client424686.ImageViewerActivity;

public final class ViewerProgressChromeClient extends WebChromeClient
{
	private ImageViewerActivity activity;

	public ViewerProgressChromeClient(ImageViewerActivity viewerActivity)
	{
		super();
		activity = viewerActivity;
	}

	@Override
    public final void onProgressChanged(WebView view, int newProgress)
    {
		activity.setProgress(newProgress * 100);
    }
}
