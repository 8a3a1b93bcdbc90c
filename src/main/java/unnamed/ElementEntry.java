package unnamed;

/**
 * A picture row of a served list.
 */
public class ElementEntry
{
	/**
	 * The item this row shows; fixed once the row is built.
	 */
	public final ShopItem item;

	public ElementEntry(ShopItem item)
	{
		this.item = item;
	}
}
