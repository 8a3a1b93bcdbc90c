package unnamed;

/**
 * A page visited in an inner web view.
 */
public final class HistoryEntry
{
	/**
	 * All three fields are fixed at construction.
	 */
	public final String url;
	public final boolean fromData;
	public final boolean canReturn;

	public HistoryEntry(String url, boolean fromData, boolean canReturn)
	{
		this.url = url;
		this.fromData = fromData;
		this.canReturn = canReturn;
	}
}
