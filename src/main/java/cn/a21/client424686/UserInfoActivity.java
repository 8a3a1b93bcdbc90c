package cn.a21.client424686;

import android.os.Bundle;
import android.view.ViewGroup;

import unnamed.UserInfoPanel;

/**
 * The account page: log out when logged in, otherwise log in or register.
 */
public class UserInfoActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The panel fills BaseActivity's content area.
		contentLayout.addView(new UserInfoPanel(this, this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
