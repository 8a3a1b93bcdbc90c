/*
 * Parses a person-detail reply from JSON text: the status block always, and the name and feed
 * items only when a "PersonInfo" object is present.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A person's page: their name and feed (personInfo).
 */
public final class PersonDetailResult implements Serializable
{
	public ReplyStatus status;
	public PersonInfo personInfo = new PersonInfo();

	public PersonDetailResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		JSONObject info = json.optJSONObject("PersonInfo");
		// Without PersonInfo, personInfo keeps its defaults: an empty name and an empty list.
		if (info != null)
		{
			personInfo.name = info.optString("Name");
			personInfo.content = FeedItem.list(info.optJSONArray("Content"));
		}
	}

	public static final class PersonInfo implements Serializable
	{
		public String name = "";
		public ArrayList content = new ArrayList();
	}
}
