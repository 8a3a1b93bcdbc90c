package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Lines of text of an order detail's summary row.
 */
public final class OrderSummary implements Serializable
{
	public String first;
	public String second;
	public String third;

	public OrderSummary(JSONObject json)
	{
		// A missing object is read as empty, so every line becomes an empty string, never null.
		if (json == null)
			json = new JSONObject();
		first = json.optString("First");
		second = json.optString("Second");
		third = json.optString("Third");
	}
}
