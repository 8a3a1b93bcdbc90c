package unnamed;

/**
 * A text row of a served list.
 */
public class ListEntry
{
	public final ShopItem item;

	/**
	 * The row's title, summary and action all come from this item.
	 */
	public ListEntry(ShopItem item)
	{
		this.item = item;
	}
}
