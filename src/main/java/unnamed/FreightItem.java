package unnamed;

import org.json.JSONObject;

/**
 * A shop's freight.
 */
public final class FreightItem
{
	public int shopId;
	public FreightInfo freight;

	/**
	 * Reads the shop ID and parses its "Freight" object into a FreightInfo.
	 */
	FreightItem(JSONObject json)
	{
		shopId = json.optInt("ShopID");
		freight = new FreightInfo(json.optJSONObject("Freight"));
	}
}
