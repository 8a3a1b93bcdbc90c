package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A catalogue reply: the options ("Items") under the value asked for.
 */
public final class ListResponse
{
	public ReplyStatus status;
	public ArrayList items;

	public ListResponse(String reply) throws Exception
	{
		JSONObject json = new JSONObject(reply);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// A missing "Items" array is passed to FormOption.list as null.
		items = FormOption.list(json.optJSONArray("Items"));
	}
}
