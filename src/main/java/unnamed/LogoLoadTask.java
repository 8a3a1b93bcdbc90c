/*
 * Loads the ad image off the UI thread and caches it in app-private storage under a name built
 * from the url's hash. On a cache miss it downloads the bitmap, scales it to 60% of the display
 * width and saves it as PNG. onPostExecute shows a non-null bitmap, marks the ad as shown and adds
 * the click action for type 0. Either way it counts down the load latch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.a21.client424686.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class LogoLoadTask extends AsyncTask {
	final PhoneGap phoneGap;
	// 应用程序上下文对象
	private Context context;
	// Logo 视图
	private ImageView imageView;
	/**
	 * Action items from the ad config; AdvImageClickListener dispatches only the first.
	 */
	ArrayList items;

	public LogoLoadTask(PhoneGap phoneGap, Context hostContext,
			ImageView logoView, ArrayList actionItems)
    {
        this.phoneGap = phoneGap;
        this.context = hostContext;
        this.imageView = logoView;
        this.items = actionItems;
    }

	/**
	 * Only the first url is used; any failure leaves the bitmap null, which onPostExecute treats
	 * as no ad.
	 */
	private Bitmap loadBitmap(String... logoUrls) {
		Bitmap bitmap = null;
        try {
            String url = logoUrls[0];
            String fl = "ZHUI_ICONCACHE_" + DeviceUtil.hash(url) + ".png";

            if (phoneGap.getFileStreamPath(fl).exists()) {
                String cachedPath = phoneGap.getFileStreamPath(fl)
						.getAbsolutePath();
                bitmap = BitmapFactory.decodeFile(cachedPath);
			} else {
				Bitmap orginalBitmap = HttpClient.downloadBitmap(context, url);
                int oh = orginalBitmap.getHeight();
                int ow = orginalBitmap.getWidth();
                WindowManager wm = phoneGap.getWindowManager();
                Display display = wm.getDefaultDisplay();
                // Example: a 1080-wide display and a 400x200 image give nw = 648 and nh =
                // 648*200/400 = 324, which keeps the aspect ratio.
                int nw = (display.getWidth() * 60) / 100;
                int nh = (nw * oh) / ow;
                bitmap = Bitmap.createScaledBitmap(orginalBitmap, nw, nh, true);
				orginalBitmap.recycle();
                FileOutputStream fos = phoneGap.openFileOutput(fl, Context.MODE_PRIVATE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
    protected final Object doInBackground(Object[] arrayOfObject) {
		return loadBitmap((String[]) arrayOfObject);
	}

	@Override
    protected final void onPostExecute(Object object) {
		Bitmap logoBitmap = (Bitmap) object;
		if (logoBitmap != null) {
            imageView.setImageBitmap(logoBitmap);
            if (phoneGap.advConfig.type == 0)
                imageView.setOnClickListener(new AdvImageClickListener(this));
            PhoneGap.setAdvShown(phoneGap, true);
		}
		PhoneGap.getAdvLoadLatch().countDown();
	}

}
