package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import cn.a21.client424686.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures off the UI thread into image views, keeping recent ones in memory.
 */
public final class ImageLoader
{
	/**
	 * With the default sizeOf this holds 64 bitmaps whatever their size. Rounded pictures are
	 * stored under the bare URL, so the first corner radius used for a URL sticks for later calls.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);
	/**
	 * Two worker threads; further loads wait in the queue.
	 */
	private final ExecutorService workers = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Shows defaultImage at once, then the picture at url; a view recycled for another url in the
	 * meantime keeps its new one. done runs after the picture is set; cornerRadius rounds it.
	 */
	public void loadImage(final Context context, final String url, final ImageView view, Bitmap defaultImage, int width, int height, final Runnable done, final int cornerRadius)
	{
		// The tag is set before the cache check so that a late result for this view's previous URL
		// is dropped in the UI-thread check below.
		view.setTag(R.id.image_url, url);
		Bitmap hit = cache.get(url);
		if (hit != null)
		{
			view.setImageBitmap(hit);
			// On a cache hit done is not run.
			return;
		}
		if (defaultImage != null)
			view.setImageBitmap(defaultImage);
		workers.execute(new Runnable()
		{
			public void run()
			{
				try
				{
					// a bare number names a picture of the device's media store
					Bitmap bitmap = url.matches("\\d+") ? android.provider.MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), Long.parseLong(url), android.provider.MediaStore.Images.Thumbnails.MINI_KIND, null) : HttpClient.downloadBitmap(context, url);
					// A null picture posts nothing: the default image stays and done never runs.
					if (bitmap == null)
						return;
					final Bitmap shown = cornerRadius > 0 ? round(bitmap, cornerRadius) : bitmap;
					cache.put(url, shown);
					handler.post(new Runnable()
					{
						public void run()
						{
							// Compared on the UI thread, so a view recycled for another URL keeps
							// its new picture. done still runs either way.
							if (url.equals(view.getTag(R.id.image_url)))
								view.setImageBitmap(shown);
							if (done != null)
								done.run();
						}
					});
				}
				catch (Exception e)
				{
					// Failures are only logged; done is not run.
					ApiClient.logDebug("ImageLoader", url + " " + e);
				}
			}
		});
	}

	private static Bitmap round(Bitmap bitmap, int radius)
	{
		// ARGB_8888 keeps the cut-off corners transparent.
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		return out;
	}
}
