package cn.a21.client424686;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.BMapManager;

import unnamed.BaiduGeneralListener;
import unnamed.LoginResponse;
import unnamed.UrlBuilder;

/**
 * The app's shared state: the signed-in user, and the activity in front.
 */
public class MyApplication extends Application
{
	public static MyApplication instance;
	/**
	 * Set by an activity's onResume (HtmlModeActivity does). exitApp finishes only this one
	 * activity.
	 */
	public static Activity currentActivity;
	public static String userId = "";
	public static String verifyCode = "";
	public static String userName = "";
	public static boolean loggedIn;
	public static int cartCount;
	/** Ids of the signed-in user's home pages, opened by the phone login's "my home" buttons. */
	public static String myHomeId;
	public static String myHomeAltId;

	/** Set by a first back press on the home page; a second one before it resets exits. */
	boolean exitPending;
	/** Whether the Baidu map key holds; BaiduGeneralListener clears it. */
	public boolean mapKeyValid = true;

	/** Leaving the app: closes the screen in front. */
	public void exitApp()
	{
		if (currentActivity != null)
			currentActivity.finish();
	}

	public static void setExitPending(MyApplication application, boolean exitPending)
	{
		application.exitPending = exitPending;
	}

	/** Keeps the user a login reply names: later requests carry its id and verify code. */
	public static void signIn(LoginResponse login)
	{
		userId = login.userId;
		userName = login.userName;
		verifyCode = login.verifyCode;
		UrlBuilder.loginString = login.loginString;
		loggedIn = true;
	}

	public static void signOut()
	{
		// Back to the same empty values the fields start with.
		userId = "";
		userName = "";
		verifyCode = "";
		UrlBuilder.loginString = "";
		loggedIn = false;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Set first, so anything started later in onCreate already finds the instance.
		instance = this;
		// The login kept by LoginRequest; the login check sends it to sign the user in again.
		UrlBuilder.loginString = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
		// The map manager starts with the app, before any screen. Its listener reports a key
		// failure through mapKeyValid.
		new BMapManager(this).init("client424686", new BaiduGeneralListener());
	}
}
