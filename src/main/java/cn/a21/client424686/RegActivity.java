package cn.a21.client424686;

import android.os.Bundle;
import android.view.ViewGroup;

import unnamed.RegFormView;

/**
 * Registers a new user: email, password twice and nickname.
 */
public class RegActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The form fills BaseActivity's content area.
		contentLayout.addView(new RegFormView(this, this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
