package unnamed;

import org.json.JSONObject;

/**
 * A reply read only for its status.
 */
final class ApiResponse
{
	ReplyStatus status;

	ApiResponse(String text) throws Exception
	{
		// A missing StatusInfo object reaches ReplyStatus as null.
		status = new ReplyStatus(new JSONObject(text).optJSONObject("StatusInfo"));
	}
}
