/*
 * Checks in the background that the viewer's picture, asked for at the screen's pixel width,
 * downloads and decodes; then, on the UI thread, it loads that same URL into the viewer's web view
 * or shows a long network-error toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.a21.client424686.ImageViewerActivity;
import cn.a21.client424686.R;

/**
 * Fetches the viewer's picture at full screen width, then shows it in the viewer's web view.
 */
public final class ImageLoadTask extends AsyncTask<Void, Void, String>
{
	private final ImageViewerActivity activity;
	private final String sourceId;

	public ImageLoadTask(ImageViewerActivity activity, String sourceId)
	{
		this.activity = activity;
		this.sourceId = sourceId;
	}

	@Override
	protected String doInBackground(Void... params)
	{
		String url = ApiClient.buildImageUrl(activity, sourceId, activity.getResources().getDisplayMetrics().widthPixels, 0);
		try
		{
			// A failed decode (null bitmap) and any exception both give null, which onPostExecute
			// turns into the toast.
			return HttpClient.downloadBitmap(activity, url) != null ? url : null;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	@Override
	protected void onPostExecute(String url)
	{
		if (url == null)
			Toast.makeText(activity, R.string.network_error, Toast.LENGTH_LONG).show();
		else
			activity.webView.loadUrl(url);
	}
}
