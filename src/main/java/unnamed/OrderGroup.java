/*
 * Reads one order of the order list: its id, shop, status text, total as a Price, seller id,
 * actions and one OrderItem per goods line.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order in the order list: its shop, status, total, goods and the actions it offers.
 */
public final class OrderGroup implements Serializable
{
	/**
	 * OrderClickListener sends this id as the OID parameter when the detail opens.
	 */
	public int id;
	public String shopName;
	public String statusText;
	public Price totalPrice;
	public String sellerUid;
	public ArrayList actions;
	public ArrayList items = new ArrayList();

	public OrderGroup(JSONObject json)
	{
		id = json.optInt("ID");
		shopName = json.optString("ShopName");
		statusText = json.optString("StatusText");
		// The explicit 0 default keeps a missing total from becoming NaN.
		totalPrice = new Price(json.optDouble("TotalPrice", 0));
		sellerUid = json.optString("SellerUID");
		actions = ActionItem.list(json.optJSONArray("Actions"));
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new OrderItem(array.optJSONObject(i)));
	}
}
