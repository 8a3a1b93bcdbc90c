package unnamed;

/**
 * Told of a list's scroll position: first visible row, visible rows, all rows.
 */
public interface ListScrollListener
{
	/**
	 * All arguments count rows: index of the first visible row, rows visible, rows in all.
	 */
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
