/*
 * AsyncTask that loads an icon bitmap for HtmlModeActivity from the first URL it is executed with,
 * then puts it into an ImageView. Bitmaps are cached in app-private files named from a hash of the
 * URL, so a cache hit skips the download. When the activity's advConfig type is 0, the icon also
 * gets an IconClickListener acting on the first action item. The activity's icon latch is counted
 * down whether or not a bitmap arrives.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.a21.client424686.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask
{
	final HtmlModeActivity activity;
    private Context context;
    private ImageView imageView;
    /**
     * Package-visible so IconClickListener can read the first action item.
     */
    ArrayList items;

    @Override
    protected final Object doInBackground(Object iconUrls[])
    {
    	return loadIconBitmap((String[])iconUrls);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
    	Bitmap bitmap = (Bitmap)obj;
		// A null bitmap leaves the view, its listener and the shown flag untouched.
		if(bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
            if (activity.advConfig.type == 0)
            {
            	imageView.setOnClickListener(new IconClickListener(this));
            }
            HtmlModeActivity.setIconShown(activity, true);
        }
		// The countdown runs on both paths, so the latch advances even when the load failed.
		HtmlModeActivity.getIconLatch().countDown();
    }

	public IconLoadTask(HtmlModeActivity htmlActivity, Context hostContext, ImageView imageview, ArrayList actionItems)
    {
		super();
		activity = htmlActivity;
        context = hostContext;
        imageView = imageview;
        items = actionItems;
    }

	// Loads the icon from the local cache, or downloads, scales and caches it
	private Bitmap loadIconBitmap(String... args)
    {
        Bitmap bitmap = null;
        try
        {
        	String filePath = args[0];
        	// The file name depends only on the URL, through DeviceUtil.hash.
        	String fileName = "ZHUI_ICONCACHE_" + DeviceUtil.hash(filePath) + ".png";
            if(activity.getFileStreamPath(fileName).exists())
            {
                // A cached file is decoded as stored, with no rescaling to the current display
                // width.
                bitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(fileName).getAbsolutePath());
            }
            else
            {
                Bitmap b = HttpClient.downloadBitmap(context, filePath);
                int bitmapHeight = b.getHeight();
                int bitmapWidth = b.getWidth();
                // The width is 60 percent of the display width, and the height keeps the aspect
                // ratio. For example, a 1080-pixel display and a 200 by 100 bitmap give 648 by
                // 324.
                int newBitmapWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
                int newBitmapHeight = bitmapHeight * newBitmapWidth / bitmapWidth;
                bitmap = Bitmap.createScaledBitmap(b, newBitmapWidth, newBitmapHeight, true);
                b.recycle();
                FileOutputStream iconOut = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
                // PNG is lossless, so the encoder ignores the quality value of 90.
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 90, iconOut);
                iconOut.close();
            }
        }
        catch(Exception exception)
        {
        	// A failure before scaling returns null. A failure after it, such as an error writing
        	// the cache file, still returns the scaled bitmap.
        	exception.printStackTrace();
        }
        return bitmap;
    }
}
