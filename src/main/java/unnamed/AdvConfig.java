package unnamed;

import android.graphics.Color;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A launch advert: its image, background, what a tap runs (type 0), how long it shows (ms) and
 * how many minutes must pass before it shows again.
 */
public final class AdvConfig
{
	public int backgroundColor;
	public boolean touchToClose;
	public int type;
	public String imageUrl;
	public ArrayList actions;
	public int displayTime;
	public int popupInterval;

	public AdvConfig(JSONObject json)
	{
		// A missing colour means black; a malformed one makes Color.parseColor throw
		// IllegalArgumentException.
		backgroundColor = Color.parseColor(json.optString("BackgroundColor", "#000000"));
		touchToClose = json.optBoolean("TouchToClose");
		type = json.optInt("Type");
		imageUrl = json.optString("ImageUrl");
		actions = ActionItem.list(json.optJSONArray("Actions"));
		// Shows for 3000 ms when DisplayTime is absent; an absent PopupInterval gives 0.
		displayTime = json.optInt("DisplayTime", 3000);
		popupInterval = json.optInt("PopupInterval");
	}
}
