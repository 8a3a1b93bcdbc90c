/*
 * Reads one comment from JSON; every field uses an opt call, so missing keys become 0, false or an
 * empty string rather than errors. Pictures come from a plain array of strings, each wrapped in an
 * ImageRef.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One comment of a comment list: its writer, text, time and pictures (ImageRef).
 */
public final class Comment implements Serializable
{
	public long id;
	public long userId;
	public long hpUid;
	public String avatarUrl;
	public String nickname;
	public String content;
	public String time;
	public int badgeType;
	public boolean deletable;
	public int approvalCount;
	public List pictures = new ArrayList();

	public Comment(JSONObject json)
	{
		id = json.optLong("ID");
		userId = json.optLong("UserID");
		hpUid = json.optLong("HpUid");
		avatarUrl = json.optString("AvatarUrl");
		nickname = json.optString("NickName");
		content = json.optString("Content");
		time = json.optString("Time");
		badgeType = json.optInt("Badge");
		deletable = json.optBoolean("Deletable");
		approvalCount = json.optInt("ApprovalCount");
		JSONArray array = json.optJSONArray("Pictures");
		// A missing "Pictures" array leaves the list empty rather than null.
		for (int i = 0; array != null && i < array.length(); i++)
			pictures.add(new ImageRef(array.optString(i)));
	}
}
