/*
 * Adds a password-change form to the content area after BaseActivity's setup. It keeps one
 * Handler, created on the thread that builds the activity, which other code can reach through
 * getHandler to post back to it.
 */
package cn.a21.client424686;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import unnamed.ChangePasswordFormView;

/**
 * Changes the password; the old one is checked by the server.
 */
public class ChangePasswordActivity extends BaseActivity
{
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		contentLayout.addView(new ChangePasswordFormView(this, this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public static Handler getHandler(ChangePasswordActivity activity)
	{
		return activity.handler;
	}
}
