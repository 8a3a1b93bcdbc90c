package unnamed;

/**
 * A picture stored on the server: its id.
 */
public final class UploadItem
{
	/**
	 * null until set; the upload parser sets "" for an item with no "ID".
	 */
	public String id;
}
