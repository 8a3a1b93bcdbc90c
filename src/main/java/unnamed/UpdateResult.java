package unnamed;

import org.json.JSONObject;

/**
 * Reply of the update check: the newer version, what it brings and where to get it.
 */
final class UpdateResult
{
	ReplyStatus status;
	String version;
	String detail;
	String url;

	UpdateResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		// Every field below is "" when the reply lacks it.
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		version = json.optString("Version");
		detail = json.optString("Detail");
		url = json.optString("Url");
	}
}
