/*
 * Fetches a picture sized to the view on a worker thread and, back on the UI thread, makes it the
 * view's background.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Loads a picture and sets it as the view's background.
 */
public final class AsyncLoadTask extends AsyncTask<Void, Void, Bitmap>
{
	private final Activity activity;
	private final View view;
	private final String url;

	public AsyncLoadTask(Activity activity, View view, String url)
	{
		this.activity = activity;
		this.view = view;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Void... params)
	{
		try
		{
			// The view's current width and height go into the image URL, so a view not yet laid
			// out passes 0 for both.
			return HttpClient.downloadBitmap(activity, ApiClient.buildImageUrl(activity, url, view.getWidth(), view.getHeight()));
		}
		catch (Exception e)
		{
			// Any failure yields null, which onPostExecute takes as leaving the background as it
			// was.
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap)
	{
		if (bitmap != null)
			view.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
	}
}
