/*
 * STAND-IN for the backend's area lists and receiver addresses (part of StubBackend): areas come
 * from seed.json's "Cities" (children by parent id; 1 is the root); each user's addresses live in
 * memory (under "ReceiversByUser" in this server's copy of the seed), starting from seed.json's
 * "Receivers".
 */
package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

final class AddressesEndpoints
{
	static JSONObject cityList(JSONObject seed, Map<String, String> query) throws Exception
	{
		JSONArray cities = seed.getJSONObject("Cities").optJSONArray(query.getOrDefault("ParentID", ""));
		return StubBackend.status(true, "").put("Cities", cities == null ? new JSONArray() : cities);
	}

	static JSONObject list(JSONObject seed, Map<String, String> query) throws Exception
	{
		return StubBackend.status(true, "").put("Addresses", of(seed, query));
	}

	static JSONObject add(JSONObject seed, Map<String, String> query) throws Exception
	{
		JSONArray list = of(seed, query);
		int id = 1;
		for (int i = 0; i < list.length(); i++)
			id = Math.max(id, list.getJSONObject(i).getInt("ID") + 1);
		JSONObject address = new JSONObject().put("ID", id);
		String refused = fill(seed, address, query, list.length() == 0);
		if (refused != null)
			return StubBackend.status(false, refused);
		list.put(address);
		return StubBackend.status(true, "").put("ID", address.getInt("ID"));
	}

	static JSONObject update(JSONObject seed, Map<String, String> query) throws Exception
	{
		JSONArray list = of(seed, query);
		for (int i = 0; i < list.length(); i++)
			if (String.valueOf(list.getJSONObject(i).getInt("ID")).equals(query.get("ReceiverID")))
			{
				JSONObject address = new JSONObject(list.getJSONObject(i).toString());
				String refused = fill(seed, address, query, false);
				if (refused != null)
					return StubBackend.status(false, refused);
				list.put(i, address);
				return StubBackend.status(true, "");
			}
		return StubBackend.status(false, "No such address");
	}

	static JSONArray of(JSONObject seed, Map<String, String> query) throws Exception
	{
		String user = query.getOrDefault("UserID", "");
		if (!seed.has("ReceiversByUser"))
			seed.put("ReceiversByUser", new JSONObject());
		JSONObject byUser = seed.getJSONObject("ReceiversByUser");
		if (!byUser.has(user))
			byUser.put(user, new JSONArray(seed.getJSONArray("Receivers").toString()));
		return byUser.getJSONArray(user);
	}

	/** Checks the request's fields and copies them into address; returns why it is refused, or null. */
	private static String fill(JSONObject seed, JSONObject address, Map<String, String> query, boolean first) throws Exception
	{
		String province = name(seed, "1", query.get("Province"));
		String city = name(seed, query.get("Province"), query.get("City"));
		String district = name(seed, query.get("City"), query.get("District"));
		if (province == null || city == null || district == null)
			return "Please choose a valid province, city and district";
		for (String key : new String[] {"receiverName", "mobileNumber", "address", "postCode"})
			if (query.getOrDefault(key, "").trim().isEmpty())
				return "Missing " + key;
		if (!query.get("mobileNumber").matches("1\\d{10}"))
			return "The mobile number must be 11 digits starting with 1";
		address.put("Province", Integer.parseInt(query.get("Province"))).put("City", Integer.parseInt(query.get("City")))
				.put("District", Integer.parseInt(query.get("District"))).put("ReceiverName", query.get("receiverName"))
				.put("MobileNumber", query.get("mobileNumber")).put("PostCode", query.get("postCode")).put("Address", query.get("address"))
				.put("FullAddress", province + " " + city + " " + district + " " + query.get("address"))
				.put("AreaCode", query.getOrDefault("areaCode", "")).put("PhoneNumber", query.getOrDefault("phoneNumber", ""))
				.put("PhoneExt", query.getOrDefault("phoneExt", ""));
		boolean isDefault = first || "true".equals(query.get("IsDefault"));
		if (isDefault)
		{
			JSONArray list = of(seed, query);
			for (int i = 0; i < list.length(); i++)
				list.getJSONObject(i).put("IsDefault", false);
		}
		address.put("IsDefault", isDefault);
		return null;
	}

	/** The name of area id under parent, or null when parent has no such child. */
	private static String name(JSONObject seed, String parent, String id) throws Exception
	{
		JSONArray children = seed.getJSONObject("Cities").optJSONArray(String.valueOf(parent));
		for (int i = 0; children != null && i < children.length(); i++)
			if (String.valueOf(children.getJSONObject(i).getInt("ID")).equals(id))
				return children.getJSONObject(i).getString("Name");
		return null;
	}
}
