/*
 * Adds a form for changing the user name to the content area once BaseActivity has built the
 * header and layout.
 */
package cn.a21.client424686;

import android.os.Bundle;
import android.view.ViewGroup;

import unnamed.ChangeUsernameFormView;

/**
 * Changes the user name; the password confirms it.
 */
public class ChangeUsernameActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		contentLayout.addView(new ChangeUsernameFormView(this, this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
