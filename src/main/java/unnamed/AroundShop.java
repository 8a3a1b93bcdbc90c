/*
 * Holds one nearby shop read from a JSON object; optString and optInt fill an absent key with an
 * empty string or 0 instead of failing, so a sparse reply still builds.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A shop location of the nearby list, with the details its own page shows.
 */
public final class AroundShop implements Serializable
{
	public int id;
	public String name;
	public String logoUrl;
	public String businessHours;
	public String address;
	public String phone;
	public String description;
	public String detailUrl;
	public String remark;
	public int discountType;

	/**
	 * json must not be null, since each opt call is made on it directly.
	 */
	public AroundShop(JSONObject json)
	{
		id = json.optInt("ID");
		name = json.optString("Name");
		logoUrl = json.optString("Logo");
		businessHours = json.optString("Hours");
		address = json.optString("Address");
		phone = json.optString("Phone");
		description = json.optString("Description");
		detailUrl = json.optString("DetailUrl");
		remark = json.optString("Remark");
		discountType = json.optInt("DiscountType");
	}
}
