/*
 * Parses one area-list reply into its status and a CityItem for each entry of the "Cities" array.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The areas under one parent area: "Cities", each {ID, Name}.
 */
public final class CityListResult implements Serializable
{
	public ReplyStatus status;
	public boolean hasChildren;
	public ArrayList cities = new ArrayList();

	public CityListResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Cities");
		for (int i = 0; array != null && i < array.length(); i++)
			cities.add(new CityItem(array.getJSONObject(i)));
		// Derived rather than read: a missing or empty "Cities" array gives false, while one or
		// more entries give true.
		hasChildren = !cities.isEmpty();
	}
}
