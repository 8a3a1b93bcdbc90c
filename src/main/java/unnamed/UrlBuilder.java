package unnamed;

import android.content.Context;

import cn.a21.client424686.MyApplication;
import cn.a21.client424686.R;

/**
 * Builds the backend's URLs: base URL (a setting), page extension and the parameters every
 * request carries.
 */
public final class UrlBuilder
{
	/**
	 * Given without the dot.
	 */
	public static final String extension = "aspx";
	public static final String SETTINGS = "settings";
	public static final String BASE_URL = "BaseUrl";
	/** The passport login's string; "" when logged out. */
	public static String loginString = "";

	/** The backend's address from the settings, followed by path. */
	public static String getBaseUrl(Context context, String path)
	{
		// The stored setting overrides the built-in default. The path is appended as it is, so the
		// base or the path must supply the slash.
		return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(BASE_URL, context.getString(R.string.base_url)) + path;
	}

	/** Starts with "&", so it can follow "?" or another parameter alike. */
	public static String getCommonParams(Context context)
	{
		// For user id 1 this starts "&UserID=1&VerifyCode=", followed by MyApplication.verifyCode.
		return "&UserID=" + MyApplication.userId + "&VerifyCode=" + MyApplication.verifyCode;
	}
}
