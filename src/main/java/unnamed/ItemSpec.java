package unnamed;

import java.io.Serializable;

/**
 * The chosen variant of a cart item and its unit price.
 */
public final class ItemSpec implements Serializable
{
	public String label;
	public double price;

	ItemSpec(String label, double price)
	{
		this.label = label;
		this.price = price;
	}

	/** The variant and the unit price, as the row shows them. */
	public String getLabel()
	{
		// Example: label "Red" and price 12.5 give "Red  12.50"; an empty label gives "12.50".
		// label must not be null. The default locale may make the separator a comma.
		return (label.length() > 0 ? label + "  " : "") + String.format("%.2f", price);
	}
}
