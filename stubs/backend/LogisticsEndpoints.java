/*
 * STAND-IN for the backend's logistics and dispute calls (part of StubBackend): each order's
 * parcels and their steps come from seed.json's "Logistics" (a step names the day, counted back
 * from today, and the time); a dispute is kept with its order and changes the order's state.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LogisticsEndpoints
{
	private static final Map<String, String> states = new HashMap<String, String>();
	private static final Map<String, String> disputes = new HashMap<String, String>();

	/** Starts again from the seed: no disputes, each order in its seeded state. */
	public static synchronized void reset(JSONObject seed) throws Exception
	{
		states.clear();
		disputes.clear();
		for (String orderId : seed.getJSONObject("Logistics").keySet())
			states.put(orderId, seed.getJSONObject("Logistics").getJSONObject(orderId).getString("State"));
	}

	/** The order's state ("Shipped", "Disputed", ...). */
	public static synchronized String state(String orderId)
	{
		return states.get(orderId);
	}

	/** The text of the order's dispute; null when none was sent. */
	public static synchronized String dispute(String orderId)
	{
		return disputes.get(orderId);
	}

	/** The chosen parcel's steps (ParcelID, else the first parcel), newest first, and a tab per parcel. */
	static JSONObject logistic(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		String orderId = query.getOrDefault("OID", "");
		JSONObject order = order(seed, user, orderId);
		if (order == null)
			return StubBackend.status(false, user.isEmpty() ? "Please log in to see your orders" : "No such order");
		JSONArray parcels = order.getJSONArray("Parcels");
		if (parcels.length() == 0)
			return StubBackend.status(false, "This order has not been shipped yet");
		int chosen = 0;
		JSONArray tabs = new JSONArray();
		for (int i = 0; i < parcels.length(); i++)
		{
			String id = parcels.getJSONObject(i).getString("ID");
			if (id.equals(query.get("ParcelID")))
				chosen = i;
			tabs.put(new JSONObject().put("Type", 236).put("Title", parcels.getJSONObject(i).getString("Title")).put("Param", "OID=" + orderId + "&ParcelID=" + id));
		}
		tabs.getJSONObject(chosen).put("Selected", true);
		List<Object[]> steps = new ArrayList<Object[]>();
		JSONArray seeded = parcels.getJSONObject(chosen).getJSONArray("Steps");
		for (int i = 0; i < seeded.length(); i++)
		{
			JSONObject step = seeded.getJSONObject(i);
			Calendar time = Calendar.getInstance();
			time.add(Calendar.DAY_OF_MONTH, -step.getInt("DaysAgo"));
			String[] at = step.getString("At").split(":");
			time.set(Calendar.HOUR_OF_DAY, Integer.parseInt(at[0]));
			time.set(Calendar.MINUTE, Integer.parseInt(at[1]));
			time.set(Calendar.SECOND, 0);
			steps.add(new Object[] {time.getTimeInMillis(), step.getString("Content")});
		}
		steps.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		JSONArray items = new JSONArray();
		for (Object[] step : steps)
			items.put(new JSONObject().put("Time", format.format(step[0])).put("Content", step[1]));
		return StubBackend.status(true, "").put("Parcels", tabs).put("Steps", items);
	}

	/** Keeps msg as the order's dispute and marks the order disputed; an empty text is refused. */
	static synchronized JSONObject argue(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		String orderId = query.getOrDefault("OID", "");
		if (order(seed, user, orderId) == null)
			return StubBackend.status(false, user.isEmpty() ? "Please log in to see your orders" : "No such order");
		String text = query.getOrDefault("msg", "").trim();
		if (text.isEmpty())
			return StubBackend.status(false, "Please say what went wrong");
		disputes.put(orderId, text);
		states.put(orderId, "Disputed");
		JSONObject shared = OrderEndpoints.find(user, orderId);
		if (shared != null)
			shared.put("StatusText", "Disputed");
		return StubBackend.status(true, "Your dispute was sent");
	}

	private static JSONObject order(JSONObject seed, String user, String orderId) throws Exception
	{
		JSONObject order = seed.getJSONObject("Logistics").optJSONObject(orderId);
		return order == null || !order.getString("UserID").equals(user) ? null : order;
	}
}
