/*
 * STAND-IN for the backend's checkout calls (part of StubBackend): prepares the checkout of the
 * user's cart lines (receiver, per shop goods, the coupons that apply and the freight), recomputes
 * the freight for a receiver, and submits: an order per shop goes into OrderEndpoints.orders(),
 * the lines leave the cart, and what is still due becomes payable through PayEndpoints.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CheckoutEndpoints
{
	private static final Set<String> identities = new HashSet<String>();
	private static final Set<String> usedCoupons = new HashSet<String>();
	private static int nextIdentity;

	static synchronized void reset()
	{
		identities.clear();
		usedCoupons.clear();
	}

	/** The checkout of the lines CartID names, grouped by shop. */
	static synchronized JSONObject info(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		Map<Integer, List<JSONObject>> shops = lines(seed, user, query.getOrDefault("CartID", ""));
		if (shops == null)
			return StubBackend.status(false, "Some of these items are no longer in your cart");
		JSONArray addresses = AddressesEndpoints.of(seed, query);
		JSONObject receiver = null;
		for (int i = 0; i < addresses.length(); i++)
			if (addresses.getJSONObject(i).optBoolean("IsDefault"))
				receiver = addresses.getJSONObject(i);
		JSONArray groups = new JSONArray();
		for (List<JSONObject> shop : shops.values())
		{
			int shopId = shop.get(0).getInt("ShopID");
			JSONArray coupons = new JSONArray().put(new JSONObject().put("Type", 0).put("CouponID", -1).put("ShopID", shopId).put("Selected", true));
			JSONArray offered = seed.getJSONObject("Checkout").getJSONArray("Coupons");
			for (int i = 0; i < offered.length(); i++)
				if (usable(offered.getJSONObject(i), user, shopId, goods(shop)))
					coupons.put(offered.getJSONObject(i));
			groups.put(new JSONObject().put("ShopID", shopId).put("ShopName", shop.get(0).getString("ShopName")).put("CouponLabel", "Coupons of " + shop.get(0).getString("ShopName"))
					.put("Items", new JSONArray(shop)).put("Coupons", coupons).put("Freight", freight(seed, shopId, receiver)));
		}
		JSONObject reply = StubBackend.status(true, "").put("HasReceiver", addresses.length() > 0).put("OrderIdentity", "C" + (++nextIdentity)).put("Groups", groups)
				.put("Action", new JSONObject().put("Type", 230).put("Title", "Back to the cart"));
		return receiver == null ? reply : reply.put("Receiver", receiver);
	}

	/** The freight of each shop of the cart lines for the receiver's city. */
	static synchronized JSONObject freight(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		Map<Integer, List<JSONObject>> shops = lines(seed, user, query.getOrDefault("cartId", ""));
		JSONObject receiver = receiver(seed, query, query.getOrDefault("receiverId", ""));
		if (shops == null || receiver == null)
			return StubBackend.status(false, shops == null ? "Some of these items are no longer in your cart" : "No such receiver address");
		JSONArray items = new JSONArray();
		for (Integer shopId : shops.keySet())
			items.put(new JSONObject().put("ShopID", shopId).put("Freight", freight(seed, shopId, receiver)));
		return StubBackend.status(true, "").put("Items", items);
	}

	/** Makes an order per shop from the lines, with its note and coupon, and empties them from the cart. */
	static synchronized JSONObject submit(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		Map<Integer, List<JSONObject>> shops = lines(seed, user, query.getOrDefault("CartID", ""));
		if (shops == null)
			return StubBackend.status(false, "Some of these items are no longer in your cart");
		JSONObject receiver = receiver(seed, query, query.getOrDefault("ReceiverId", ""));
		if (receiver == null)
			return StubBackend.status(false, "Please choose a receiver address");
		String identity = query.getOrDefault("OrderIdentity", "");
		if (!identities.add(identity))
			return StubBackend.status(false, "This order has already been submitted");
		JSONArray orders = OrderEndpoints.orders();
		int id = 0;
		for (int i = 0; i < orders.length(); i++)
			id = Math.max(id, orders.getJSONObject(i).getInt("ID"));
		String tids = "";
		List<String> coupons = new ArrayList<String>();
		for (List<JSONObject> shop : shops.values())
		{
			int shopId = shop.get(0).getInt("ShopID");
			double due = goods(shop);
			String couponId = query.get("counponId_" + shopId);
			if (couponId != null)
			{
				JSONObject coupon = coupon(seed, couponId);
				if (coupon == null || !usable(coupon, user, shopId, goods(shop)))
				{
					identities.remove(identity);
					return StubBackend.status(false, "Coupon " + couponId + " can't be used for this order");
				}
				due = Math.max(0, due - coupon.getDouble("Amount"));
				coupons.add(user + "/" + couponId);
			}
			JSONObject freight = freight(seed, shopId, receiver);
			due += freight.optDouble("Price", 0);
			JSONArray items = new JSONArray();
			for (JSONObject line : shop)
				items.put(new JSONObject().put("ItemID", line.getString("ItemID")).put("Title", line.getString("Title")).put("Spec", line.optString("Spec"))
						.put("ImageUrl", line.optString("Image")).put("Price", line.getDouble("Price")).put("Quantity", line.getInt("Quantity")));
			String tid = String.valueOf(++id);
			orders.put(new JSONObject().put("ID", id).put("UserID", user).put("Filter", due > 0 ? 3 : 4).put("ShopName", shop.get(0).getString("ShopName"))
					.put("StatusText", due > 0 ? "Waiting for payment" : "Paid").put("SellerUID", "").put("Receiver", receiver.getString("ReceiverName") + ", " + receiver.getString("Address"))
					.put("Note", query.getOrDefault("sellerComment_" + shopId, "")).put("Due", due).put("Items", items)
					.put("Actions", new JSONArray().put(new JSONObject().put("Type", 233).put("Title", "Details").put("Param", "OID=" + id))));
			if (due > 0)
			{
				PayEndpoints.add(tid, String.format(java.util.Locale.US, "%.2f", due));
				tids += (tids.isEmpty() ? "" : ",") + tid;
			}
		}
		usedCoupons.addAll(coupons);
		JSONArray cart = CartEndpoints.items(seed, user);
		List<String> ids = java.util.Arrays.asList(query.get("CartID").split(","));
		for (int i = cart.length() - 1; i >= 0; i--)
			if (ids.contains(cart.getJSONObject(i).getString("ItemID")))
				cart.remove(i);
		return StubBackend.status(true, "").put("NeedPay", !tids.isEmpty()).put("TIDs", tids)
				.put("PayTypeList", seed.getJSONObject("Checkout").getJSONArray("PayTypeList").toString());
	}

	/** The user's cart lines that ids names, by shop; null when one is not in the cart. */
	private static Map<Integer, List<JSONObject>> lines(JSONObject seed, String user, String ids) throws Exception
	{
		Map<Integer, List<JSONObject>> shops = new LinkedHashMap<Integer, List<JSONObject>>();
		JSONArray cart = CartEndpoints.items(seed, user);
		for (String id : ids.split(","))
		{
			JSONObject found = null;
			for (int i = 0; i < cart.length(); i++)
				if (cart.getJSONObject(i).getString("ItemID").equals(id))
					found = cart.getJSONObject(i);
			if (found == null)
				return null;
			shops.computeIfAbsent(found.getInt("ShopID"), k -> new ArrayList<JSONObject>()).add(found);
		}
		return shops;
	}

	private static double goods(List<JSONObject> shop) throws Exception
	{
		double total = 0;
		for (JSONObject line : shop)
			total += line.getDouble("Price") * line.getInt("Quantity");
		return total;
	}

	private static JSONObject receiver(JSONObject seed, Map<String, String> query, String id) throws Exception
	{
		JSONArray addresses = AddressesEndpoints.of(seed, query);
		for (int i = 0; i < addresses.length(); i++)
			if (String.valueOf(addresses.getJSONObject(i).getInt("ID")).equals(id))
				return addresses.getJSONObject(i);
		return null;
	}

	private static JSONObject coupon(JSONObject seed, String id) throws Exception
	{
		JSONArray coupons = seed.getJSONObject("Checkout").getJSONArray("Coupons");
		for (int i = 0; i < coupons.length(); i++)
			if (String.valueOf(coupons.getJSONObject(i).getInt("CouponID")).equals(id))
				return coupons.getJSONObject(i);
		return null;
	}

	/** A coupon of the shop, not yet used by the user, whose spend (Discount) the goods reach. */
	private static boolean usable(JSONObject coupon, String user, int shopId, double goods) throws Exception
	{
		return coupon.getInt("ShopID") == shopId && !usedCoupons.contains(user + "/" + coupon.getInt("CouponID")) && goods >= coupon.optDouble("Discount", 0);
	}

	/** The shop's rate for the receiver's city (or "Other"): 0 is free (state 0), none without a receiver (-1). */
	private static JSONObject freight(JSONObject seed, int shopId, JSONObject receiver) throws Exception
	{
		if (receiver == null)
			return new JSONObject().put("State", -1).put("Text", "choose an address");
		JSONObject rates = seed.getJSONObject("Checkout").getJSONObject("Freight").getJSONObject(String.valueOf(shopId));
		double rate = rates.optDouble(String.valueOf(receiver.getInt("City")), rates.getDouble("Other"));
		if (rate == 0)
			return new JSONObject().put("State", 0).put("Text", "free shipping");
		return new JSONObject().put("State", 1).put("Text", "Express").put("Price", String.format(java.util.Locale.US, "%.2f", rate));
	}
}
