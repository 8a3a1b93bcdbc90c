package unnamed;

import org.json.JSONObject;

/**
 * Reply to adding an address: the new address's "ID".
 */
public final class ReceiverAddResult
{
	public ReplyStatus status;
	public int id;

	public ReceiverAddResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// optInt yields 0 when "ID" is missing or not a number.
		id = json.optInt("ID");
	}
}
