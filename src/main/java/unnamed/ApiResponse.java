package unnamed;

import org.json.JSONObject;

/**
 * A reply read only for its status.
 */
final class ApiResponse
{
	ApiResult2 status;

	ApiResponse(String text) throws Exception
	{
		status = new ApiResult2(new JSONObject(text).optJSONObject("StatusInfo"));
	}
}
