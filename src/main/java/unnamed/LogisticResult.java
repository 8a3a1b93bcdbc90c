package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order's logistics: the steps of the chosen parcel, newest first, and one action per parcel
 * (its Param loads that parcel, the chosen one Selected).
 */
public final class LogisticResult implements Serializable
{
	public ReplyStatus status;
	public Data data = new Data();

	/**
	 * Serializable like the outer class, so the whole result can be serialized.
	 */
	public static final class Data implements Serializable
	{
		public ArrayList items = new ArrayList();
		public ArrayList parcels = new ArrayList();
	}

	public LogisticResult(String reply) throws Exception
	{
		JSONObject json = new JSONObject(reply);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		JSONArray steps = json.optJSONArray("Steps");
		// A missing "Steps" array leaves items empty. A non-object step throws and fails the whole
		// parse.
		for (int i = 0; steps != null && i < steps.length(); i++)
			data.items.add(new LogisticItem(steps.getJSONObject(i)));
		// The parcels list is replaced by ActionItem.list's result. A missing array is passed to
		// it as null.
		data.parcels = ActionItem.list(json.optJSONArray("Parcels"));
	}
}
