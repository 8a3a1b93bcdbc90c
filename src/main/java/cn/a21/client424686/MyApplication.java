package cn.a21.client424686;

import android.app.Activity;
import android.app.Application;

/**
 * The app's shared state: the signed-in user, and the activity in front.
 */
public class MyApplication extends Application
{
	public static MyApplication instance;
	public static Activity currentActivity;
	public static String userId = "";
	public static String verifyCode = "";
	public static String userName = "";
	public static boolean loggedIn;
	public static int cartCount;

	/** Set by a first back press on the home page; a second one before it resets exits. */
	boolean exitPending;

	public static void a(MyApplication application, boolean exitPending)
	{
		application.exitPending = exitPending;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}
}
