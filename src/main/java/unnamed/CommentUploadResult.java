package unnamed;

import org.json.JSONObject;

/**
 * The reply to a posted comment: its status and the comment as stored ("Comment").
 */
public final class CommentUploadResult
{
	public ReplyStatus status;
	public Comment comment;

	/**
	 * Throws when the text is not a JSON object.
	 */
	public CommentUploadResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// comment stays null when the reply carries no Comment object.
		comment = json.optJSONObject("Comment") == null ? null : new Comment(json.optJSONObject("Comment"));
	}
}
