package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A goods item's detail page: the item and the shop selling it. */
public final class GoodsDetail implements Serializable
{
	public static final class Item implements Serializable
	{
		public long id;
		public String title = "";
		public String price = "";
		public String description = "";
		public ArrayList<String> images = new ArrayList<String>();
	}

	public ApiResult2 status;
	public Item item = new Item();
	public String shopTitle = "";

	public GoodsDetail(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ApiResult2(json.optJSONObject("StatusInfo"));
		JSONObject item = json.optJSONObject("Item");
		if (item != null)
		{
			this.item.id = item.optLong("ID");
			this.item.title = item.optString("Title");
			this.item.price = item.optString("Price");
			this.item.description = item.optString("Description");
			JSONArray images = item.optJSONArray("Images");
			for (int i = 0; images != null && i < images.length(); i++)
				this.item.images.add(images.getString(i));
		}
		JSONObject shop = json.optJSONObject("Shop");
		if (shop != null)
			shopTitle = shop.optString("Title");
	}
}
