package unnamed;

import org.json.JSONObject;

/**
 * Reply to a sent message: status and the message as stored, with its send time.
 */
public final class MessageSendResponse
{
	public ReplyStatus status;
	public MessageItem message;

	public MessageSendResponse(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// A missing Message is parsed as an empty object, so message is never null and its fields
		// read "".
		message = new MessageItem(json.optJSONObject("Message") == null ? new JSONObject() : json.optJSONObject("Message"));
	}
}
