/*
 * STAND-IN for the backend's payment calls (part of StubBackend): the seed's "PayOrders" in memory,
 * the pay request for an order and a pay type (the data that pay type's SDK or page takes), the
 * "paid?" check and the generic pay requests. Nothing here pays: an order counts as paid only when
 * a test calls markPaid.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PayEndpoints
{
	private static final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
	/** The generic pay requests received, in order (their query parameters). */
	public static final List<Map<String, String>> payRequests = new ArrayList<Map<String, String>>();

	public static synchronized void reset(JSONObject seed) throws Exception
	{
		orders.clear();
		payRequests.clear();
		JSONArray list = seed.getJSONArray("PayOrders");
		for (int i = 0; i < list.length(); i++)
			orders.put(list.getJSONObject(i).getString("TID"), new JSONObject(list.getJSONObject(i).toString()));
	}

	/** A new order to pay (made at checkout or by buy now), or its new amount. */
	public static synchronized void add(String tid, String amount) throws Exception
	{
		orders.put(tid, new JSONObject().put("TID", tid).put("Amount", amount).put("Paid", false));
	}

	/** The payment came in outside the app (what a real pay service would report). */
	public static synchronized void markPaid(String tid) throws Exception
	{
		orders.get(tid).put("Paid", true);
	}

	public static synchronized boolean isPaid(String tid)
	{
		return orders.get(tid).optBoolean("Paid");
	}

	/** The orders a request names: TID, or the comma-separated TIDs. */
	private static List<JSONObject> find(Map<String, String> query)
	{
		List<JSONObject> found = new ArrayList<JSONObject>();
		String ids = query.getOrDefault("TIDs", "");
		for (String id : (ids.isEmpty() ? query.getOrDefault("TID", "") : ids).split(","))
			if (orders.containsKey(id.trim()))
				found.add(orders.get(id.trim()));
		return found;
	}

	static synchronized JSONObject pay(Map<String, String> query, String baseUrl) throws Exception
	{
		List<JSONObject> found = find(query);
		if (found.isEmpty())
			return StubBackend.status(false, "No such order");
		String ids = "";
		double amount = 0;
		for (JSONObject order : found)
		{
			if (order.optBoolean("Paid"))
				return StubBackend.status(false, "Order " + order.getString("TID") + " is already paid");
			ids += (ids.isEmpty() ? "" : ",") + order.getString("TID");
			amount += Double.parseDouble(order.getString("Amount"));
		}
		String total = String.format(java.util.Locale.US, "%.2f", amount);
		String data;
		switch (query.getOrDefault("PayType", ""))
		{
			case "1":
			case "2":
				data = "out_trade_no=\"" + ids + "\"&total_fee=\"" + total + "\"";
				break;
			case "3":
			case "4":
				data = baseUrl + "/pay/WebPay.aspx?TID=" + ids + "&Amount=" + total;
				break;
			case "5":
				data = "UMS|" + total + "|" + ids;
				break;
			default:
				return StubBackend.status(false, "Unknown pay type");
		}
		for (JSONObject order : found)
			order.put("PayType", Integer.parseInt(query.get("PayType")));
		return StubBackend.status(true, "").put("OrderId", ids).put("PayData", data);
	}

	static synchronized JSONObject check(Map<String, String> query) throws Exception
	{
		List<JSONObject> found = find(query);
		if (found.isEmpty())
			return StubBackend.status(false, "No such order");
		boolean paid = true;
		for (JSONObject order : found)
			paid &= order.optBoolean("Paid");
		return StubBackend.status(true, "").put("Paid", paid);
	}

	/** A generic pay request (ActionID, SourceID, ZID, PayType, UIControl): a new pay order. */
	static synchronized JSONObject payGet(Map<String, String> query) throws Exception
	{
		String type = query.getOrDefault("PayType", "");
		if (!type.equals("1") && !type.equals("2"))
			return StubBackend.status(false, "Unknown pay type");
		payRequests.add(new HashMap<String, String>(query));
		String orderId = "PG" + payRequests.size();
		return StubBackend.status(true, "").put("OrderId", orderId).put("PayData", "order=" + orderId + "&source=" + query.getOrDefault("SourceID", ""));
	}
}
