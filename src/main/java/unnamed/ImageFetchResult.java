package unnamed;

import org.json.JSONObject;

/**
 * Reply of the personal center refresh: status and the user's current avatar; of an album: its
 * pictures.
 */
public final class ImageFetchResult
{
	public ReplyStatus status;
	public String avatarUrl;
	public java.util.ArrayList<String> images = new java.util.ArrayList<String>();

	public ImageFetchResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// isNull covers both an absent key and an explicit JSON null, so avatarUrl is then null
		// rather than text.
		avatarUrl = json.isNull("AvatarUrl") ? null : json.optString("AvatarUrl");
		// A missing "Images" array leaves the list empty.
		org.json.JSONArray array = json.optJSONArray("Images");
		for (int i = 0; array != null && i < array.length(); i++)
			images.add(array.optString(i));
	}
}
