package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One action the server offers: its code picks the screen ActionDispatcher opens.
 */
public final class ActionItem implements Serializable
{
	public int actionType;
	public int menuType;
	/**
	 * Strings start empty rather than null, so the no-argument constructor gives usable defaults.
	 */
	public String title = "";
	public String target = "";
	public String actionParam = "";
	public int zid;
	public int actionId;
	public String sourceId = "";
	public boolean keepHistory = true;
	public boolean selected;
	public String iconUrl = "";
	/** Set once the user has confirmed this action in a dialog. */
	public boolean confirmed;
	/** Cleared once the action has been used, so a repeat tap can see it. */
	public boolean enabled = true;
	/** Entries of the menu bar on the screen this action opens. */
	public ArrayList menuItems = new ArrayList();
	/** Pay actions: the pay types offered, a JSON array of {PayType, Name}. */
	public String payTypeList = "";
	/** What a web pay action opens: the pay page's address. */
	public String actionData;
	/** The generic pay list's request: host path, zone params, UI control (its result code), cache. */
	public String host = "";
	public String zoneExtra = "";
	public int uiControl;
	/**
	 * -1 keeps requestForm from using its cache; 0 or more enables it unless refreshing.
	 */
	public int cacheTime = -1;
	/** An evaluation is sent through the API call (result 222) rather than the order's finish page. */
	public boolean useApi;
	/** Content screens: the content's site, view type and options; display mode 1 hides the toolbar. */
	public String site = "";
	public int viewType;
	public String options = "";
	public int displayMode;

	public ActionItem()
	{
	}

	/**
	 * Missing keys take the optX defaults: 0, false and empty strings, except KeepHistory, which
	 * defaults to true. actionData, host, zoneExtra, cacheTime and useApi are not read here.
	 */
	public ActionItem(JSONObject json)
	{
		actionType = json.optInt("Type");
		menuType = json.optInt("MenuType");
		title = json.optString("Title");
		target = json.optString("Target");
		actionParam = json.optString("Param");
		zid = json.optInt("ZID");
		actionId = json.optInt("ActionID");
		sourceId = json.optString("SourceID");
		keepHistory = json.optBoolean("KeepHistory", true);
		selected = json.optBoolean("Selected");
		iconUrl = json.optString("IconUrl");
		menuItems = list(json.optJSONArray("Menu"));
		payTypeList = json.optString("PayTypeList");
		uiControl = json.optInt("UIControl");
		site = json.optString("Site");
		viewType = json.optInt("ViewType");
		options = json.optString("Options");
		displayMode = json.optInt("DisplayMode");
	}

	public static ArrayList list(JSONArray array)
	{
		ArrayList items = new ArrayList();
		// A null array yields an empty list, never null.
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new ActionItem(array.optJSONObject(i)));
		return items;
	}
}
