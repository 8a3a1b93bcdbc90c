/*
 * Holds one receiver address, either built empty or read from a server JSON object. Missing keys
 * give 0, "" or false through the opt getters, so every string field is non-null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One receiver address: area ids, street, receiver and how to reach them.
 */
public final class ReceiverAddress implements Serializable
{
	public int id;
	public int provinceId;
	public int cityId;
	public int districtId;
	public String address = "";
	public String fullAddress = "";
	public String receiverName = "";
	public String mobileNumber = "";
	public String postCode = "";
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";
	public boolean isDefault;

	/**
	 * Leaves every id at 0, every string empty and isDefault false.
	 */
	public ReceiverAddress()
	{
	}

	public ReceiverAddress(JSONObject json)
	{
		// The area fields are numeric ids; no area names are read here.
		id = json.optInt("ID");
		provinceId = json.optInt("Province");
		cityId = json.optInt("City");
		districtId = json.optInt("District");
		address = json.optString("Address");
		fullAddress = json.optString("FullAddress");
		receiverName = json.optString("ReceiverName");
		mobileNumber = json.optString("MobileNumber");
		postCode = json.optString("PostCode");
		areaCode = json.optString("AreaCode");
		phoneNumber = json.optString("PhoneNumber");
		phoneExt = json.optString("PhoneExt");
		isDefault = json.optBoolean("IsDefault");
	}
}
