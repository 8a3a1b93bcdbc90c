package unnamed;

import org.json.JSONObject;

/**
 * The reply to a login: its status, the login string the app keeps, and the user it names.
 */
public final class LoginResponse
{
	public ReplyStatus status;
	public String loginString;
	public String userId;
	public String userName;
	public String verifyCode;

	public LoginResponse(String text) throws Exception
	{
		JSONObject json = new JSONObject(text);
		status = new ReplyStatus(json.optJSONObject("StatusInfo"));
		// A missing key gives "" rather than null, so callers must test for empty strings.
		loginString = json.optString("LoginString");
		userId = json.optString("UserID");
		userName = json.optString("UserName");
		verifyCode = json.optString("VerifyCode");
	}
}
