package unnamed;

import org.json.JSONObject;

/**
 * Reply of the order-count call: how many of the user's orders stand in each status (filter
 * types 3, 4, 5, 6 and 8, in that order).
 */
public final class OrderCountResult
{
	public ReplyStatus status;
	public int firstCount;
	public int secondCount;
	public int thirdCount;
	public int fourthCount;
	public int fifthCount;

	public OrderCountResult(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// Missing keys read as 0, so an absent status shows no orders instead of failing the
		// reply.
		firstCount = json.optInt("FirstCount");
		secondCount = json.optInt("SecondCount");
		thirdCount = json.optInt("ThirdCount");
		fourthCount = json.optInt("FourthCount");
		fifthCount = json.optInt("FifthCount");
	}
}
