package unnamed;

import org.json.JSONObject;

/** The reply to adding or removing a favourite: its status and the favourite record (UserPhoto). */
public final class FavoriteResult
{
	public ReplyStatus status;
	public UserPhoto favorite;

	public FavoriteResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// A missing "Favorite" still yields a UserPhoto, built from an empty object.
		favorite = new UserPhoto(json.optJSONObject("Favorite") == null ? new JSONObject() : json.optJSONObject("Favorite"));
	}
}
