package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The status block every reply carries under "StatusInfo": success, message and the actions
 * offered with it.
 */
public final class ApiResult2 implements Serializable
{
	public boolean success;
	public String message = "";
	public boolean retryDisabled;
	public ArrayList actions = new ArrayList();

	public ApiResult2(JSONObject statusInfo)
	{
		if (statusInfo != null)
		{
			success = statusInfo.optBoolean("Success");
			message = statusInfo.optString("Message");
			retryDisabled = statusInfo.optBoolean("RetryDisabled");
			actions = ActionItem.list(statusInfo.optJSONArray("Actions"));
		}
	}
}
