/*
 * Parses a reply into a status and the fields of its Card object: phone, image, title, address and
 * hours, the last read from "Hours". With no Card, every field is the empty string; malformed JSON
 * throws.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A place's card ("Card"): what MapCardActivity shows and dials.
 */
public final class MapCard
{
	public ReplyStatus status;
	public String phone;
	public String imageUrl;
	public String title;
	public String address;
	public String time;

	public MapCard(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		JSONObject card = json.optJSONObject("Card");
		if (card == null)
			card = new JSONObject();
		phone = card.optString("Phone");
		imageUrl = card.optString("Image");
		title = card.optString("Title");
		address = card.optString("Address");
		time = card.optString("Hours");
	}
}
