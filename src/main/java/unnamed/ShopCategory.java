/*
 * Parses one block of a page reply into a title, a UserInfo, three goods groups and three optional
 * sections. Groups are never null: a missing object is read as an empty one, which gives an
 * ActionItem built from empty JSON and no items. Sections are null when their object is missing,
 * so callers must check them. list() builds one block per array element.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A block of the user page: a shop (its owner, goods groups and sections) or a category (its
 * items under content).
 */
public final class ShopCategory
{
	public String title;
	public UserInfoResult.UserInfo userInfo;
	public Group primaryGroup;
	public Group secondaryGroup;
	public Group content;
	public Section extraSection;
	public Section featureSection;
	public Section linkSection;

	ShopCategory(JSONObject json)
	{
		title = json.optString("Title");
		userInfo = new UserInfoResult.UserInfo(json.optJSONObject("UserInfo"));
		primaryGroup = new Group(json.optJSONObject("PrimaryGroup"));
		secondaryGroup = new Group(json.optJSONObject("SecondaryGroup"));
		content = new Group(json.optJSONObject("Content"));
		extraSection = Section.of(json.optJSONObject("ExtraSection"));
		featureSection = Section.of(json.optJSONObject("FeatureSection"));
		linkSection = Section.of(json.optJSONObject("LinkSection"));
	}

	/**
	 * A null array gives an empty list.
	 */
	static ArrayList<ShopCategory> list(JSONArray array)
	{
		ArrayList<ShopCategory> list = new ArrayList<ShopCategory>();
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(new ShopCategory(array.optJSONObject(i)));
		return list;
	}

	public static final class Group
	{
		public ActionItem action;
		public ArrayList items = new ArrayList();

		Group(JSONObject json)
		{
			// Replacing null with an empty object lets every block carry a group even when the
			// server omits it.
			json = json == null ? new JSONObject() : json;
			action = new ActionItem(json.optJSONObject("Action") == null ? new JSONObject() : json.optJSONObject("Action"));
			JSONArray array = json.optJSONArray("Items");
			for (int i = 0; array != null && i < array.length(); i++)
				items.add(new ShopItem(array.optJSONObject(i)));
		}
	}

	/** A titled link of a shop; null when the shop has none. */
	public static final class Section
	{
		public String title;
		public String detail;
		public ActionItem url;

		static Section of(JSONObject json)
		{
			// Returns null rather than an empty section, so the caller can tell a section is
			// absent.
			if (json == null)
				return null;
			Section section = new Section();
			section.title = json.optString("Title");
			section.detail = json.optString("Detail");
			section.url = new ActionItem(json.optJSONObject("Action") == null ? new JSONObject() : json.optJSONObject("Action"));
			return section;
		}
	}
}
