package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A user who favourited a goods item: the favourite's id, the user and the user's photo. */
public final class UserPhoto implements Serializable
{
	public long id;
	public long userId;
	public String photoUrl;

	public UserPhoto(JSONObject json)
	{
		// json must not be null; a missing field reads as 0 or "".
		id = json.optLong("ID");
		userId = json.optLong("UserID");
		photoUrl = json.optString("PhotoUrl");
	}
}
