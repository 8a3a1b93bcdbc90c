package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Where a paged reply stands: its page and the number of pages ("Page": CurrentPage, TotalPages).
 */
public final class PageInfo implements Serializable
{
	public int currentPage;
	public int totalPages;
	/** Entries in all pages, when the reply tells ("TotalCount"). */
	public int totalCount;

	public PageInfo(JSONObject json)
	{
		// With no Page object all three stay 0; a Page object without the keys gives page 1 of 1.
		if (json != null)
		{
			currentPage = json.optInt("CurrentPage", 1);
			totalPages = json.optInt("TotalPages", 1);
			totalCount = json.optInt("TotalCount");
		}
	}
}
