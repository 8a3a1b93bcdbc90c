package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reply of the user-info call: the user, the shops and categories shown on the user page, the
 * entries it offers and the recommendation.
 */
public final class UserInfoResult
{
	public ReplyStatus status;
	public UserData userData;

	public UserInfoResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// userData stays null when the reply has no "UserData"; a value that is not an object
		// throws.
		if (json.has("UserData"))
			userData = new UserData(json.getJSONObject("UserData"));
	}

	public static final class UserData
	{
		public UserInfo userInfo;
		/** "1" when the option list should leave out the account row, "0" when not. */
		public String hideAccount;
		public ArrayList<ShopCategory> shops;
		public ArrayList<ShopCategory> categories;
		public ArrayList entries;
		public Recommendation recommendation;

		UserData(JSONObject json)
		{
			// UserInfo is built even when "UserInfo" is missing, with every field left empty.
			userInfo = new UserInfo(json.optJSONObject("UserInfo"));
			// Defaults to "0", so the account row shows when the key is absent.
			hideAccount = json.optString("HideAccount", "0");
			shops = ShopCategory.list(json.optJSONArray("Shops"));
			categories = ShopCategory.list(json.optJSONArray("Categories"));
			entries = ActionItem.list(json.optJSONArray("Entries"));
			// recommendation stays null when the key is absent.
			if (json.has("Recommendation"))
				recommendation = new Recommendation(json.optJSONObject("Recommendation").optString("Detail"));
		}
	}

	public static final class UserInfo
	{
		public long uid;
		public String name;
		public String avatarUrl;

		UserInfo(JSONObject json)
		{
			// A null object is read as empty, giving uid 0 and names "".
			json = json == null ? new JSONObject() : json;
			uid = json.optLong("UID");
			name = json.optString("Name");
			avatarUrl = json.optString("AvatarUrl");
		}
	}

	public static final class Recommendation
	{
		public String detail;

		Recommendation(String detail)
		{
			this.detail = detail;
		}
	}
}
