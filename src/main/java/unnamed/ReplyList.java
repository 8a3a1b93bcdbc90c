package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a post's forwards or replies; headerItem is set ("More") when a next page exists.
 */
public final class ReplyList implements Serializable
{
	public ArrayList items;
	public String headerItem;

	public ReplyList(JSONObject json)
	{
		items = ContentItem.list(json.optJSONArray("Items"));
		// An empty "More" leaves headerItem null, which marks the last page.
		if (json.optString("More").length() > 0)
			headerItem = json.optString("More");
	}
}
