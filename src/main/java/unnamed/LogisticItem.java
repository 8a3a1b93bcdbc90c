package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One step of a parcel's way: its time ("yyyy-MM-dd HH:mm:ss"), what happened, and the day label
 * the list shows over it ("" for none).
 */
public final class LogisticItem implements Serializable
{
	public String dateTime;
	public String content;
	/**
	 * Starts empty and is not filled from the JSON.
	 */
	public String dayLabel = "";

	LogisticItem(JSONObject json)
	{
		// The time is kept as the server's text and is not parsed here.
		dateTime = json.optString("Time");
		content = json.optString("Content");
	}
}
