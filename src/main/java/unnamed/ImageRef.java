package unnamed;

import java.io.Serializable;

/**
 * One picture of a strip: its URL, or its path on the backend.
 */
public final class ImageRef implements Serializable
{
	/**
	 * Either a full URL or a backend path; nothing here tells which.
	 */
	public String url;

	public ImageRef(String url)
	{
		this.url = url;
	}
}
