/*
 * STAND-IN for the backend's form calls (part of StubBackend): a form by ActionID from seed.json's
 * "Forms", a dropdown's catalogue entries for the parent's choice from "Catalogs", and submits,
 * kept in memory (one per name and form; a required field left empty is refused).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FormsEndpoints
{
	private static final List<Map<String, String>> submits = new ArrayList<Map<String, String>>();

	public static synchronized void reset()
	{
		submits.clear();
	}

	/** The submits received so far, each its form's field values by name (and "ActionID"). */
	public static synchronized List<Map<String, String>> submits()
	{
		return new ArrayList<Map<String, String>>(submits);
	}

	public static JSONObject form(JSONObject seed, Map<String, String> query) throws Exception
	{
		JSONObject form = seed.getJSONObject("Forms").optJSONObject(query.getOrDefault("ActionID", ""));
		if (form == null)
			return StubBackend.status(false, "This form is no longer offered");
		return new JSONObject(form.toString()).put("StatusInfo", new JSONObject().put("Success", true));
	}

	public static JSONObject catalog(JSONObject seed, Map<String, String> query) throws Exception
	{
		JSONObject catalog = seed.getJSONObject("Catalogs").optJSONObject(query.getOrDefault("CataLogID", ""));
		JSONArray items = catalog == null ? null : catalog.optJSONArray(query.getOrDefault("CataValue", ""));
		if (items == null)
			return StubBackend.status(false, "Nothing to choose for " + query.getOrDefault("CataValue", ""));
		return StubBackend.status(true, "").put("Items", items);
	}

	public static synchronized JSONObject submit(JSONObject seed, Map<String, String> query) throws Exception
	{
		String formId = query.getOrDefault("ActionID", "");
		JSONObject form = seed.getJSONObject("Forms").optJSONObject(formId);
		if (form == null)
			return StubBackend.status(false, "This form is no longer offered");
		Map<String, String> values = new LinkedHashMap<String, String>();
		values.put("ActionID", formId);
		StringBuilder summary = new StringBuilder();
		JSONArray fields = form.getJSONArray("Fields");
		for (int i = 0; i < fields.length(); i++)
		{
			JSONObject field = fields.getJSONObject(i);
			String value = query.getOrDefault(field.getString("Name"), "").replaceAll(",$", "");
			if (field.optBoolean("Required") && value.trim().isEmpty())
				return StubBackend.status(false, field.getString("Title") + " is missing");
			values.put(field.getString("Name"), value);
			if (!value.isEmpty())
				summary.append(summary.length() == 0 ? "" : "; ").append(field.getString("Name")).append("=").append(value);
		}
		String name = values.getOrDefault("Name", "");
		for (Map<String, String> earlier : submits)
			if (earlier.get("ActionID").equals(formId) && earlier.getOrDefault("Name", "").equals(name))
				return StubBackend.status(false, "We already have a reply from " + name);
		submits.add(values);
		JSONObject reply = StubBackend.status(true, "Received: " + summary);
		reply.getJSONObject("StatusInfo").put("RetryDisabled", true).put("Actions", form.optJSONArray("ReplyActions"));
		return reply;
	}
}
