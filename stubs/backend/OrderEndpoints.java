/*
 * STAND-IN for the backend's order calls (part of StubBackend): the orders live in memory, first
 * taken from seed.json's "Orders" (each names its user); the list pages and filters them, the
 * detail builds an order's rows and summary from what is stored.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

public final class OrderEndpoints
{
	private static JSONArray orders = new JSONArray();

	/** Starts again from the seed's orders. */
	public static synchronized void reset(JSONObject seed) throws Exception
	{
		orders = new JSONArray(seed.getJSONArray("Orders").toString());
	}

	/** Every stored order (ID, UserID, Filter, ShopName, StatusText, SellerUID, Receiver, Items, Actions). */
	public static synchronized JSONArray orders()
	{
		return orders;
	}

	/** The user's orders, newest first, filtered by FilterType when given, PageSize a page. */
	static synchronized JSONObject list(String user, Map<String, String> query) throws Exception
	{
		if (user.isEmpty())
			return StubBackend.status(false, "Please log in to see your orders");
		int filter = Integer.parseInt(query.getOrDefault("FilterType", "0"));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
		int skip = (Integer.parseInt(query.getOrDefault("CurrentPage", "1")) - 1) * size;
		JSONArray page = new JSONArray();
		for (int i = orders.length() - 1; i >= 0 && page.length() < size; i--)
		{
			JSONObject order = orders.getJSONObject(i);
			if (!order.getString("UserID").equals(user) || (filter != 0 && order.getInt("Filter") != filter) || skip-- > 0)
				continue;
			JSONObject row = new JSONObject(order.toString()).put("TotalPrice", total(order));
			JSONArray items = row.getJSONArray("Items");
			for (int j = 0; j < items.length(); j++)
				items.getJSONObject(j).put("OrderID", String.valueOf(order.getInt("ID")));
			page.put(row);
		}
		return StubBackend.status(true, "").put("Orders", page);
	}

	/** One of the user's orders: a row per goods line, then the summary row. */
	static synchronized JSONObject detail(String user, Map<String, String> query) throws Exception
	{
		JSONObject order = find(user, query.getOrDefault("OID", ""));
		if (order == null)
			return StubBackend.status(false, "No such order");
		JSONArray rows = new JSONArray();
		JSONArray items = order.getJSONArray("Items");
		for (int i = 0; i < items.length(); i++)
		{
			JSONObject item = items.getJSONObject(i);
			rows.put(new JSONObject().put("Content", new JSONObject().put("Title", item.getString("Title")).put("Param", "ItemID=" + item.getString("ItemID")))
					.put("ImageUrl", item.getString("ImageUrl")).put("Title", item.getString("Title")).put("Description", item.optString("Spec"))
					.put("Amount", item.getDouble("Price")).put("Quantity", item.getInt("Quantity")).put("Actions", item.optJSONArray("Actions")));
		}
		rows.put(new JSONObject());
		return StubBackend.status(true, "").put("Items", rows)
				.put("Summary", new JSONObject().put("First", order.getString("StatusText")).put("Second", String.format("Total %.2f", total(order))).put("Third", order.getString("Receiver")))
				.put("Extra", new JSONObject().put("First", "Order " + order.getInt("ID")).put("Second", order.getString("ShopName")))
				.put("Actions", order.getJSONArray("Actions"));
	}

	static JSONObject find(String user, String id) throws Exception
	{
		for (int i = 0; i < orders.length(); i++)
		{
			JSONObject order = orders.getJSONObject(i);
			if (order.getString("UserID").equals(user) && String.valueOf(order.getInt("ID")).equals(id))
				return order;
		}
		return null;
	}

	private static double total(JSONObject order) throws Exception
	{
		double total = 0;
		JSONArray items = order.getJSONArray("Items");
		for (int i = 0; i < items.length(); i++)
			total += items.getJSONObject(i).getDouble("Price") * items.getJSONObject(i).getInt("Quantity");
		return total;
	}
}
