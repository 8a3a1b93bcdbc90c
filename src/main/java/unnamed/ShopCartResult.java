package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The cart as the server sends it: one group per shop, each with its items.
 */
public final class ShopCartResult implements Serializable
{
	public ReplyStatus status;
	public ArrayList groups = new ArrayList();

	public ShopCartResult(String reply) throws Exception
	{
		JSONObject json = new JSONObject(reply);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Groups");
		// Groups keep the server's order. A missing "Groups" leaves the list empty; a non-object
		// element throws.
		for (int i = 0; array != null && i < array.length(); i++)
			groups.add(new CartGroup(array.getJSONObject(i)));
	}
}
