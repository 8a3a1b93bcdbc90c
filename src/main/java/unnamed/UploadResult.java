package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The reply to a picture upload: the stored pictures' ids; pic is the picture it was sent for.
 */
public final class UploadResult
{
	public ReplyStatus status;
	public ArrayList items = new ArrayList();
	public SelectedPic pic;

	public UploadResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Items");
		// A missing "Items" leaves the list empty; an entry that is not an object throws and fails
		// the whole parse.
		for (int i = 0; array != null && i < array.length(); i++)
		{
			UploadItem item = new UploadItem();
			item.id = array.getJSONObject(i).optString("ID");
			items.add(item);
		}
	}
}
