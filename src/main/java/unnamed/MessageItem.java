package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One message of a conversation: who sent it, its text and its time ("" when not shown).
 */
public final class MessageItem implements Serializable
{
	public String sender;
	public String content;
	public String sendTime;

	public MessageItem(JSONObject json)
	{
		sender = json.optString("From");
		content = json.optString("Msg");
		// Missing keys give "" rather than null, which the adapter's length test on sendTime
		// relies on.
		sendTime = json.optString("SendTime");
	}
}
