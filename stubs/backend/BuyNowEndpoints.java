/*
 * STAND-IN for the backend's buy-now confirmation (part of StubBackend): prices one goods item of
 * the seed's "Shops" for a quantity (up to its stock in the seed's "BuyNow") and a coupon the user
 * owns (CouponEndpoints; offered, as the checkout's are, with its spend as Discount and what it
 * takes off as Amount), and keeps the order it makes in the shared order store (OrderEndpoints),
 * waiting for payment, with its amount in the pay store (PayEndpoints). A re-price names that
 * order (TID) and changes it.
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

public final class BuyNowEndpoints
{
	static synchronized JSONObject confirm(JSONObject seed, String user, Map<String, String> query) throws Exception
	{
		if (user.isEmpty())
			return StubBackend.status(false, "Please log in to buy");
		String itemId = query.getOrDefault("ItemID", "");
		String shopId = GoodsEndpoints.shopOf(seed, itemId);
		if (shopId == null)
			return StubBackend.status(false, "No such goods");
		JSONObject item = GoodsEndpoints.item(seed, shopId, itemId);
		String shopName = seed.getJSONObject("Shops").getJSONObject(shopId).getString("Title");
		JSONObject buyNow = seed.getJSONObject("BuyNow");
		int stock = buyNow.getJSONObject("Stock").optInt(itemId, 10);
		int quantity = Integer.parseInt(query.getOrDefault("Quantity", "1"));
		if (quantity < 1 || quantity > stock)
			return StubBackend.status(false, "Only " + stock + " left");
		double price = Double.parseDouble(item.getString("Price"));
		JSONArray coupons = new JSONArray().put(new JSONObject().put("Type", 0).put("CouponID", -1).put("Title", "No coupon"));
		JSONArray owned = CouponEndpoints.store(seed, user).getJSONArray("Owned");
		for (int i = 0; i < owned.length(); i++)
		{
			JSONObject own = owned.getJSONObject(i);
			if (own.getInt("Type") == 1 && !own.has("UsedTime"))
				coupons.put(new JSONObject(own.toString()).put("Discount", own.getString("SatisfyAmount")).put("Amount", own.getString("DeductAmount")));
		}
		String couponId = query.getOrDefault("CouponID", "-1");
		JSONObject coupon = null;
		for (int i = 1; i < coupons.length(); i++)
			if (String.valueOf(coupons.getJSONObject(i).getInt("CouponID")).equals(couponId))
				coupon = coupons.getJSONObject(i);
		if (coupon == null && !couponId.equals("-1"))
			return StubBackend.status(false, "No such coupon");
		if (coupon != null && price * quantity < Double.parseDouble(coupon.getString("SatisfyAmount")))
			return StubBackend.status(false, "This coupon needs an order over " + coupon.getString("SatisfyAmount"));
		double discount = coupon == null ? 0 : Double.parseDouble(coupon.getString("DeductAmount"));
		JSONObject order = OrderEndpoints.find(user, query.getOrDefault("TID", ""));
		if (order == null || !order.optBoolean("BuyNow") || PayEndpoints.isPaid(String.valueOf(order.getInt("ID"))))
		{
			int id = 100;
			for (int i = 0; i < OrderEndpoints.orders().length(); i++)
				id = Math.max(id, OrderEndpoints.orders().getJSONObject(i).getInt("ID"));
			order = new JSONObject().put("ID", id + 1).put("UserID", user).put("Filter", 3).put("ShopName", shopName).put("StatusText", "Waiting for payment")
					.put("SellerUID", "").put("Receiver", "").put("Actions", new JSONArray()).put("BuyNow", true);
			OrderEndpoints.orders().put(order);
		}
		order.put("Items", new JSONArray().put(new JSONObject().put("ItemID", itemId).put("Title", item.getString("Title")).put("Spec", "")
				.put("ImageUrl", "").put("Price", price).put("Quantity", quantity)));
		String tid = String.valueOf(order.getInt("ID"));
		PayEndpoints.add(tid, money(price * quantity - discount));
		return StubBackend.status(true, "")
				.put("Price", new JSONObject().put("Count", quantity).put("Max", stock).put("Amount", new JSONObject().put("Name", item.getString("Title")).put("Amount", money(price))))
				.put("Discount", new JSONObject().put("Amount", new JSONObject().put("Name", coupon == null ? "Discount" : coupon.getString("Title")).put("Amount", money(discount))))
				.put("Coupons", coupons)
				.put("Action", new JSONObject().put("Type", 240).put("Title", "Pay").put("Param", "TID=" + tid).put("PayTypeList", buyNow.getJSONArray("PayTypeList")));
	}

	private static String money(double amount)
	{
		return String.format(Locale.US, "%.2f", amount);
	}
}
