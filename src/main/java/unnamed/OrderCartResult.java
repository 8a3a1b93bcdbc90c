/*
 * Builds a checkout from the server reply: status, an optional action and receiver, the order
 * identity and one Group per shop. Each Group turns its goods lines into OrderCartItem rows and
 * derives the shop's header and summary rows from totals summed over those lines.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A checkout as the server prepares it: the receiver (when one is saved), the cart-info link, an
 * identity for the order, and per shop its goods, coupons and freight.
 */
public final class OrderCartResult
{
	public ReplyStatus status;
	public ActionItem action;
	public boolean hasReceiver;
	public ReceiverAddress receiver;
	public String orderIdentity;
	public ArrayList groups = new ArrayList();

	public OrderCartResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// Action and receiver stay null when the reply lacks those objects, whatever HasReceiver
		// says.
		if (json.optJSONObject("Action") != null)
			action = new ActionItem(json.optJSONObject("Action"));
		hasReceiver = json.optBoolean("HasReceiver");
		if (json.optJSONObject("Receiver") != null)
			receiver = new ReceiverAddress(json.optJSONObject("Receiver"));
		orderIdentity = json.optString("OrderIdentity");
		JSONArray array = json.optJSONArray("Groups");
		for (int i = 0; array != null && i < array.length(); i++)
			groups.add(new Group(array.getJSONObject(i)));
	}

	/** One shop: a header row with the note, a row per goods line, a row with coupon and freight. */
	public static final class Group
	{
		public OrderCartItemInfo info = new OrderCartItemInfo(null);
		public OrderCartItem note = new OrderCartItem();
		public ArrayList items = new ArrayList();
		public OrderCartItem summary = new OrderCartItem();
		public ArrayList coupons = new ArrayList();
		public double goodsTotal;
		public int freightState;
		public String freightText;
		public double freightPrice;

		Group(JSONObject json) throws Exception
		{
			info.shopId = json.optInt("ShopID");
			// The shop id is reused as the code, in text form, so ShopID 17 gives "17".
			info.code = String.valueOf(info.shopId);
			info.label = json.optString("CouponLabel");
			int count = 0;
			JSONArray lines = json.optJSONArray("Items");
			for (int i = 0; lines != null && i < lines.length(); i++)
			{
				JSONObject line = lines.getJSONObject(i);
				OrderCartItem item = new OrderCartItem();
				item.title = line.optString("Title");
				item.countText = String.valueOf(line.optInt("Quantity"));
				item.subtitle = line.optString("Spec");
				item.statusInfo = new OrderCartItemInfo(null);
				// The unit price is shown with two decimals, so 3.5 becomes "3.50"; String.format
				// uses the default locale, so the decimal mark can differ.
				item.statusInfo.label = String.format("%.2f", line.optDouble("Price"));
				// With lines of 2 × 3.50 and 1 × 10.00, goodsTotal ends at 17.0 and count at 3.
				goodsTotal += line.optDouble("Price") * line.optInt("Quantity");
				count += line.optInt("Quantity");
				items.add(item);
			}
			// The header row is filled after the loop because goodsTotal is only complete once
			// every line has been added.
			note.groupKey = json.optString("ShopName");
			note.price = goodsTotal;
			summary.title = json.optString("ShopName");
			summary.countText = String.valueOf(count);
			summary.grouped = true;
			JSONArray list = json.optJSONArray("Coupons");
			for (int i = 0; list != null && i < list.length(); i++)
				coupons.add(new CouponItem(list.getJSONObject(i)));
			JSONObject freight = json.optJSONObject("Freight");
			// Without a Freight object, freight is null and this read throws, so the whole result
			// fails to parse.
			freightState = freight.optInt("State");
			freightText = freight.optString("Text");
			freightPrice = freight.optDouble("Price", 0);
		}
	}
}
