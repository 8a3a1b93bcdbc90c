/*
 * Fetches backend URLs over HttpURLConnection and returns the reply as text or as a decoded
 * bitmap, and read does the transfer for both. request checks a process-wide map from URL to
 * {expiry millis, text} before reading and stores the reply after reading, both while holding a
 * lock on that map; the download itself runs outside the lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Talks to the backend. Replies are kept for cacheSeconds when the caller allows it.
 */
public final class HttpClient
{
	private static final HashMap<String, Object[]> cache = new HashMap<String, Object[]>();

	/**
	 * Fetches url and returns the reply's text. With post set, the query goes in the request body.
	 */
	public static String request(Context context, String url, int cacheSeconds, boolean useCache, boolean post) throws IOException
	{
		synchronized (cache)
		{
			Object[] hit = cache.get(url);
			// A hit counts only while its expiry is still ahead; an expired entry stays in the map
			// until the same URL is stored again.
			if (useCache && hit != null && (Long) hit[0] > System.currentTimeMillis())
				return (String) hit[1];
		}
		String text = new String(read(url, post), "UTF-8");
		if (useCache && cacheSeconds > 0)
			synchronized (cache)
			{
				// Expiry is the current time plus cacheSeconds in milliseconds; the long literal
				// keeps e.g. 3,000,000 seconds from overflowing int.
				cache.put(url, new Object[] {System.currentTimeMillis() + cacheSeconds * 1000L, text});
			}
		return text;
	}

	public static Bitmap downloadBitmap(Context context, String url) throws IOException
	{
		byte[] data = read(url, false);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	private static byte[] read(String url, boolean post) throws IOException
	{
		int query = url.indexOf('?');
		// With post set and a query present, the part before '?' becomes the address and the part
		// after is sent as the form body; e.g. "a/b?x=1" posts "x=1" to "a/b". With post set but
		// no '?', no body is written and the request goes as a plain GET.
		HttpURLConnection connection = (HttpURLConnection) new URL(post && query >= 0 ? url.substring(0, query) : url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		try
		{
			if (post && query >= 0)
			{
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(url.substring(query + 1).getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200, even another 2xx, ends in an IOException carrying the
			// code.
			if (connection.getResponseCode() != 200)
				throw new IOException("HTTP " + connection.getResponseCode());
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; )
				bytes.write(buffer, 0, n);
			in.close();
			return bytes.toByteArray();
		}
		finally
		{
			// disconnect runs after success and after any exception thrown above.
			connection.disconnect();
		}
	}
}
