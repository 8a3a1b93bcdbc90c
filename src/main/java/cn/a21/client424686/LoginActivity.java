/*
 * Places a full-size LoginFormView in BaseActivity's contentLayout. The handler is created with
 * the activity on the main thread, and the form reaches it through getHandler, so anything posted
 * to it runs on that thread.
 */
package cn.a21.client424686;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import unnamed.LoginFormView;

/**
 * Log in with user name and password (the passport login).
 */
public class LoginActivity extends BaseActivity
{
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		contentLayout.addView(new LoginFormView(this, this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public static Handler getHandler(LoginActivity activity)
	{
		return activity.handler;
	}
}
