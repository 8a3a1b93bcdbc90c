package unnamed;

import org.json.JSONObject;

/**
 * Freight state (-1 none, 0 free, 1 charged), its text and, when charged, its price.
 */
public final class FreightInfo
{
	public int state;
	public String text;
	public Amount price;

	FreightInfo(JSONObject json)
	{
		state = json.optInt("State");
		text = json.optString("Text");
		// Price stays null when the key is absent; check before formatting.
		if (json.has("Price"))
			price = new Amount(json.optString("Price"));
	}

	/** A price as the server writes it. */
	public static final class Amount
	{
		public String value;

		Amount(String value)
		{
			this.value = value;
		}

		public String format()
		{
			// Always two decimals, e.g. "12.5" gives "12.50". Non-numeric text throws.
			return String.format("%.2f", Double.parseDouble(value));
		}
	}
}
