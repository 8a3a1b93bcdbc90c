/*
 * Parses an order's detail reply. It reads one OrderDetailRow per entry of "Items", two summaries
 * and the order's action list.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order's detail: its rows, summary lines and the order's own actions.
 */
public final class OrderDetailResult implements Serializable
{
	public ReplyStatus status;
	public ArrayList items = new ArrayList();
	public OrderSummary summary;
	public OrderSummary extra;
	public ArrayList actions;

	public OrderDetailResult(String reply) throws Exception
	{
		JSONObject json = new JSONObject(reply);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++)
			items.add(new OrderDetailRow(array.getJSONObject(i)));
		// Summary and extra are never null, because OrderSummary turns a missing object into empty
		// strings.
		summary = new OrderSummary(json.optJSONObject("Summary"));
		extra = new OrderSummary(json.optJSONObject("Extra"));
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
