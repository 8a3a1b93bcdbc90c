/*
 * Parses a reply into a status and one Place for each element of its Places array, keeping each
 * place's title and coordinates; a missing array gives no places, and malformed JSON throws.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A map list's reply: its places ("Places": Title, Lat, Lng).
 */
public final class MapPlaceList
{
	public ReplyStatus status;
	public ArrayList<Place> places = new ArrayList<Place>();

	public MapPlaceList(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Places");
		for (int i = 0; array != null && i < array.length(); i++)
			places.add(new Place(array.getJSONObject(i)));
	}

	public static final class Place
	{
		public String title;
		public double latitude;
		public double longitude;

		Place(JSONObject json)
		{
			title = json.optString("Title");
			// A missing or non-numeric Lat or Lng reads as NaN.
			latitude = json.optDouble("Lat");
			longitude = json.optDouble("Lng");
		}
	}
}
