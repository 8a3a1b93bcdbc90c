package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The status block every reply carries under "StatusInfo": success, message and the actions
 * offered with it.
 */
public final class ReplyStatus implements Serializable
{
	public boolean success;
	public String message = "";
	public boolean retryDisabled;
	public ArrayList actions = new ArrayList();

	public ReplyStatus(JSONObject statusInfo)
	{
		// A missing block leaves success false, message empty and no actions, so the reply reads
		// as a refusal.
		if (statusInfo != null)
		{
			success = statusInfo.optBoolean("Success");
			message = statusInfo.optString("Message");
			retryDisabled = statusInfo.optBoolean("RetryDisabled");
			actions = ActionItem.list(statusInfo.optJSONArray("Actions"));
		}
	}

	/** The titles of a refusal's menu: its actions', and "retry" last unless the server disabled it. */
	public CharSequence[] menuTitles(Context context)
	{
		// For example, two actions with retry allowed give three titles, with retry at index 2.
		CharSequence[] titles = new CharSequence[actions.size() + (retryDisabled ? 0 : 1)];
		for (int i = 0; i < actions.size(); i++)
			titles[i] = ((ActionItem) actions.get(i)).title;
		if (!retryDisabled)
			titles[titles.length - 1] = context.getString(R.string.retry);
		return titles;
	}
}
