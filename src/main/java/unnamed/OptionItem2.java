package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A choice of a form field: the name shown and the value sent.
 */
public final class OptionItem2 implements Serializable
{
	public String name;
	public String value;

	public OptionItem2(JSONObject json)
	{
		name = json.optString("Name");
		value = json.optString("Value");
	}

	public static ArrayList list(JSONArray array)
	{
		ArrayList items = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new OptionItem2(array.optJSONObject(i)));
		return items;
	}
}
