package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A further page of a post's forwards or replies (content.detail) and where it stands (paging).
 */
public final class WeiboDetailResult implements Serializable
{
	public ReplyStatus status;
	public Content content = new Content();
	public PageInfo paging;

	public WeiboDetailResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// Built even when the reply has no "Page".
		paging = new PageInfo(json.optJSONObject("Page"));
		// A missing "Detail" gives an empty ReplyList, so content.detail is not null after
		// parsing.
		content.detail = new ReplyList(json.has("Detail") ? json.getJSONObject("Detail") : new JSONObject());
	}

	public static final class Content implements Serializable
	{
		public ReplyList detail;
	}
}
