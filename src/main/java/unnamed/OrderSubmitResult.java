package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The buy-now confirmation (WsOrderConfirm): the goods' unit price and quantity, the discount of
 * the chosen coupon, the coupons to choose from and the action that places the order.
 */
public final class OrderSubmitResult implements Serializable
{
	public ReplyStatus status;
	/**
	 * Replaced in the constructor; Info with a null object keeps count and max 0 and amountInfo
	 * null.
	 */
	public Info priceInfo = new Info();
	public Info discountInfo = new Info();
	/** CouponItem rows; a Type 0 row stands for "no coupon". */
	public ArrayList coupons = new ArrayList();
	public ActionItem action;

	public OrderSubmitResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// A missing Price or Discount gives an Info with count and max 0 and no amount.
		priceInfo = new Info(json.optJSONObject("Price"));
		discountInfo = new Info(json.optJSONObject("Discount"));
		JSONArray list = json.optJSONArray("Coupons");
		for (int i = 0; list != null && i < list.length(); i++)
			coupons.add(new CouponItem(list.getJSONObject(i)));
		// action stays null when no Action object comes back.
		if (json.optJSONObject("Action") != null)
			action = new ActionItem(json.optJSONObject("Action"));
	}

	/** Count and Max (the stock) of the goods, and an amount with its name. */
	public static final class Info implements Serializable
	{
		public int count;
		public int max;
		public OrderSubmitAmountInfo amountInfo;

		Info()
		{
		}

		Info(JSONObject json)
		{
			if (json == null)
				return;
			count = json.optInt("Count");
			max = json.optInt("Max");
			JSONObject amount = json.optJSONObject("Amount");
			if (amount != null)
			{
				amountInfo = new OrderSubmitAmountInfo(null);
				amountInfo.name = amount.optString("Name");
				// The amount is kept as text, as sent, not parsed.
				amountInfo.amount = amount.optString("Amount");
			}
		}
	}
}
