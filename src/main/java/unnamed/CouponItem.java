package unnamed;

import org.json.JSONObject;

/**
 * One coupon row of the coupon lists: its kind (1 coupon, 2 exchange, 3 delivery), value, validity
 * and the action a tap opens.
 */
public final class CouponItem implements java.io.Serializable
{
	public int type;
	/** 0 marks a plain row, without use and detail buttons. */
	public int couponId;
	public String title = "";
	public Content content;
	public UsedInfo usedInfo;
	public boolean hasTimeLimit;
	public String startDate = "";
	public String endDate = "";
	public String satisfyAmount = "";
	public String deductAmount = "";
	public String timeText = "";
	public ActionItem action;
	/** At checkout: the coupon chosen for its shop, that shop, its place among all, its terms. */
	public boolean selected;
	public int shopId;
	/**
	 * index is not read from JSON, so it stays 0 after construction.
	 */
	public int index;
	public Amount discountInfo;
	public Amount amountInfo;

	public CouponItem(JSONObject json)
	{
		// Missing keys give 0, false or empty strings, not exceptions.
		type = json.optInt("Type");
		couponId = json.optInt("CouponID");
		title = json.optString("Title");
		// has() is used, so a Content key that is present but empty still gets an object. An
		// absent key leaves content null.
		if (json.has("Content"))
			content = new Content(json.optString("Content"));
		// Same rule as Content: usedInfo is null only when UsedTime is absent.
		if (json.has("UsedTime"))
			usedInfo = new UsedInfo(json.optString("UsedTime"));
		hasTimeLimit = json.optBoolean("HasTimeLimit");
		startDate = json.optString("StartDate");
		endDate = json.optString("EndDate");
		satisfyAmount = json.optString("SatisfyAmount");
		deductAmount = json.optString("DeductAmount");
		timeText = json.optString("TimeText");
		// action stays null unless Action is an object.
		if (json.optJSONObject("Action") != null)
			action = new ActionItem(json.optJSONObject("Action"));
		selected = json.optBoolean("Selected");
		shopId = json.optInt("ShopID");
		// Both Amount objects are always built; a missing key gives them an empty string.
		discountInfo = new Amount(json.optString("Discount"));
		amountInfo = new Amount(json.optString("Amount"));
	}

	public static final class Amount
	{
		public String amount;

		Amount(String amount)
		{
			this.amount = amount;
		}
	}

	public static final class Content implements java.io.Serializable
	{
		private final String text;

		Content(String text)
		{
			this.text = text;
		}

		public String getText()
		{
			return text;
		}
	}

	public static final class UsedInfo implements java.io.Serializable
	{
		public String time;

		UsedInfo(String time)
		{
			this.time = time;
		}
	}
}
