/*
 * STAND-IN for the backend's coupon service (part of the stub backend, see StubBackend): each user's
 * coupons, the codes that can be redeemed and the coupons offered, kept in memory, seeded from the
 * "Coupons" key of seed.json.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class CouponEndpoints
{
	/**
	 * The user's store, made on first use from the user's entry under "Users" in the seed (none: no
	 * coupons): Owned, Offers, Redeemed, Rejected.
	 */
	static JSONObject store(JSONObject seed, String user) throws Exception
	{
		JSONObject stores = seed.optJSONObject("CouponStores");
		if (stores == null)
			seed.put("CouponStores", stores = new JSONObject());
		if (!stores.has(user))
		{
			JSONObject template = seed.getJSONObject("Coupons").getJSONObject("Users").optJSONObject(user);
			stores.put(user, new JSONObject().put("Owned", new JSONArray(template == null ? "[]" : template.getJSONArray("Owned").toString()))
					.put("Offers", new JSONArray(template == null ? "[]" : template.getJSONArray("Offers").toString()))
					.put("Redeemed", new JSONArray()).put("Rejected", new JSONArray()));
		}
		return stores.getJSONObject(user);
	}

	/** A list row for each offer: tapping it asks to accept or reject (action 271, Param the log id). */
	private static JSONArray offerRows(JSONObject store) throws Exception
	{
		JSONArray rows = new JSONArray();
		JSONArray offers = store.getJSONArray("Offers");
		for (int i = 0; i < offers.length(); i++)
		{
			JSONObject coupon = offers.getJSONObject(i).getJSONObject("Coupon");
			String title = "Offered: " + coupon.optString("Title");
			rows.put(new JSONObject().put("Type", coupon.optInt("Type")).put("CouponID", 0).put("Title", title)
					.put("Action", new JSONObject().put("Type", 271).put("Title", title).put("Param", String.valueOf(offers.getJSONObject(i).getInt("LogID")))));
		}
		return rows;
	}

	/** ft=-2: every coupon and offer at once; else the page CurrentPage of PageSize, offers after page 1. */
	static JSONObject list(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		JSONObject store = store(seed, user);
		JSONArray owned = store.getJSONArray("Owned");
		JSONObject reply = StubBackend.status(true, "");
		if (query.containsKey("ft"))
		{
			JSONArray all = new JSONArray(owned.toString());
			JSONArray offers = offerRows(store);
			for (int i = 0; i < offers.length(); i++)
				all.put(offers.get(i));
			return reply.put("Items", all);
		}
		int page = Math.max(1, Integer.parseInt(query.getOrDefault("CurrentPage", "1")));
		int size = Math.max(1, Integer.parseInt(query.getOrDefault("PageSize", "20")));
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(owned.length(), page * size); i++)
			items.put(owned.get(i));
		reply.put("Items", items).put("Page", new JSONObject().put("TotalCount", owned.length()).put("PageCount", (owned.length() + size - 1) / size));
		return page == 1 ? reply.put("ExtraItems", offerRows(store)) : reply;
	}

	/** Adds a copy of coupon to the user's coupons under a new id, first in the list. */
	private static JSONObject give(JSONArray owned, JSONObject coupon) throws Exception
	{
		int id = 0;
		for (int i = 0; i < owned.length(); i++)
			id = Math.max(id, owned.getJSONObject(i).optInt("CouponID"));
		JSONObject given = new JSONObject(coupon.toString()).put("CouponID", id + 1);
		for (int i = owned.length(); i > 0; i--)
			owned.put(i, owned.get(i - 1));
		owned.put(0, given);
		return given;
	}

	/** Redeems key: a known code not yet used gives its coupon once. */
	static JSONObject draw(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		String key = query.getOrDefault("key", "").trim().toUpperCase();
		JSONObject coupon = seed.getJSONObject("Coupons").getJSONObject("Codes").optJSONObject(key);
		if (coupon == null)
			return StubBackend.status(false, "No coupon has the code " + key);
		JSONObject store = store(seed, user);
		JSONArray redeemed = store.getJSONArray("Redeemed");
		for (int i = 0; i < redeemed.length(); i++)
			if (redeemed.getString(i).equals(key))
				return StubBackend.status(false, "The code " + key + " was already redeemed");
		redeemed.put(key);
		return StubBackend.status(true, "").put("Coupon", give(store.getJSONArray("Owned"), coupon));
	}

	/** Accepts (the coupon joins the user's) or rejects (it is recorded as rejected) the offer logId. */
	static JSONObject answerOffer(JSONObject seed, String user, Map<String, String> query, boolean accept) throws Exception
	{
		JSONObject store = store(seed, user);
		JSONArray offers = store.getJSONArray("Offers");
		for (int i = 0; i < offers.length(); i++)
			if (String.valueOf(offers.getJSONObject(i).getInt("LogID")).equals(query.get("logId")))
			{
				JSONObject offer = (JSONObject) offers.remove(i);
				if (accept)
					give(store.getJSONArray("Owned"), offer.getJSONObject("Coupon"));
				else
					store.getJSONArray("Rejected").put(offer);
				return StubBackend.status(true, "");
			}
		return StubBackend.status(false, "No such offer");
	}

	/** use: the action opening what the coupon applies to; else its detail as the message. */
	static JSONObject coupon(JSONObject seed, String user, Map<String, String> query, boolean use) throws Exception
	{
		JSONArray owned = store(seed, user).getJSONArray("Owned");
		for (int i = 0; i < owned.length(); i++)
		{
			JSONObject coupon = owned.getJSONObject(i);
			if (String.valueOf(coupon.optInt("CouponID")).equals(query.get("couponId")) && coupon.optInt("CouponID") != 0)
			{
				if (!use)
					return StubBackend.status(true, coupon.optString("Detail", coupon.optString("Title")));
				if (coupon.has("UsedTime"))
					return StubBackend.status(false, "This coupon was used on " + coupon.getString("UsedTime"));
				if (coupon.optJSONObject("UseAction") == null)
					return StubBackend.status(false, "This coupon applies to any order");
				JSONObject reply = StubBackend.status(true, "");
				reply.getJSONObject("StatusInfo").getJSONArray("Actions").put(coupon.getJSONObject("UseAction"));
				return reply;
			}
		}
		return StubBackend.status(false, "No such coupon");
	}
}
