/*
 * Parses one page of the order list into a status and one OrderGroup per entry of "Orders",
 * leaving the list empty when that array is missing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the user's orders.
 */
public final class MyOrder implements Serializable
{
	public ReplyStatus status;
	public ArrayList orders = new ArrayList();

	public MyOrder(String reply) throws Exception
	{
		JSONObject json = new JSONObject(reply);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Orders");
		for (int i = 0; array != null && i < array.length(); i++)
			orders.add(new OrderGroup(array.getJSONObject(i)));
	}
}
