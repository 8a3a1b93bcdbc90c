package cn.a21.client424686;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import unnamed.ManageAccountView;

/**
 * The account menu: change user name, change password, switch account, user info.
 */
public class ManageAccountActivity extends BaseActivity
{
	public ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The view goes into contentLayout, which BaseActivity.onCreate sets up, so this must
		// follow super.onCreate.
		contentLayout.addView(new ManageAccountView(this, this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
