package unnamed;

import org.json.JSONObject;

/**
 * Reply of the personal center refresh: status and the user's current avatar.
 */
public final class ImageFetchResult
{
	public ApiResult2 status;
	public String avatarUrl;

	public ImageFetchResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ApiResult2(json.optJSONObject("StatusInfo"));
		avatarUrl = json.isNull("AvatarUrl") ? null : json.optString("AvatarUrl");
	}
}
