/*
 * Parses the address-list reply: the status block, then one ReceiverAddress per element of
 * "Addresses". A missing array leaves the list empty, and a non-object element makes getJSONObject
 * throw out of the constructor.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's receiver addresses: "Addresses".
 */
public final class ReceiverInfo implements Serializable
{
	public ReplyStatus status;
	public ArrayList addresses = new ArrayList();

	public ReceiverInfo(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Addresses");
		for (int i = 0; array != null && i < array.length(); i++)
			addresses.add(new ReceiverAddress(array.getJSONObject(i)));
	}
}
