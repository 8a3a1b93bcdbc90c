package unnamed;

/**
 * One checkout row: with a groupKey the shop's row (name, goods total, note for the seller),
 * otherwise a goods line, or (grouped) the shop's coupon and freight row.
 */
public final class OrderCartItem
{
	public String groupKey;
	public double price;
	public String title = "";
	public String countText = "";
	public String subtitle = "";
	public OrderCartItemInfo statusInfo;
	public boolean grouped;
	/**
	 * Index into the view's sellerComments list; the note's text watcher writes through it.
	 */
	public int groupIndex;
	public int hasBadge;
	public String badgeText = "";
	public int hasTag;
	public String tagText = "";
}
