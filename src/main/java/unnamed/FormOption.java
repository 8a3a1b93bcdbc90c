package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A choice of a form field: the name shown and the value sent.
 */
public final class FormOption implements Serializable
{
	public String name;
	public String value;

	public FormOption(JSONObject json)
	{
		// Missing keys give empty strings, so a choice may have an empty name or value.
		name = json.optString("Name");
		value = json.optString("Value");
	}

	/**
	 * A null array gives an empty list.
	 */
	public static ArrayList list(JSONArray array)
	{
		ArrayList items = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new FormOption(array.optJSONObject(i)));
		return items;
	}
}
