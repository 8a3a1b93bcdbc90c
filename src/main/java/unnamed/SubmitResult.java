package unnamed;

import org.json.JSONObject;

/**
 * The reply to a submit, read for its status.
 */
public final class SubmitResult
{
	public ApiResult2 status;

	public SubmitResult(String text) throws Exception
	{
		status = new ApiResult2(new JSONObject(text).optJSONObject("StatusInfo"));
	}
}
