package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A form the server describes: its title, its type (0: fields to fill in, else a result to read),
 * its fields, the buttons that submit it and the actions it offers.
 */
public final class ApiResult implements Serializable
{
	public ReplyStatus status;
	public String title;
	public int formType;
	public ArrayList fields = new ArrayList();
	public ArrayList buttons = new ArrayList();
	public ArrayList actions = new ArrayList();

	public ApiResult(String reply) throws Exception
	{
		JSONObject json = new JSONObject(reply);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// Title is null, not an empty string, when the reply has none.
		title = json.optString("Title", null);
		formType = json.optInt("FormType");
		JSONArray list = json.optJSONArray("Fields");
		// A missing Fields array leaves fields empty instead of failing.
		for (int i = 0; list != null && i < list.length(); i++)
			fields.add(new FormField(list.getJSONObject(i)));
		// These replace the initial empty lists with whatever ActionItem.list returns.
		buttons = ActionItem.list(json.optJSONArray("Buttons"));
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
