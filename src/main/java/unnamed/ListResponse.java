package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A catalogue reply: the options ("Items") under the value asked for.
 */
public final class ListResponse
{
	public ApiResult2 status;
	public ArrayList items;

	public ListResponse(String reply) throws Exception
	{
		JSONObject json = new JSONObject(reply);
		status = new ApiResult2(json.optJSONObject("StatusInfo"));
		items = FormOption.list(json.optJSONArray("Items"));
	}
}
