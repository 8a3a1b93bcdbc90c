/*
 * Hides the keyboard for the code field, then runs LoginRunnable on a new thread so the login
 * request stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener
{
	final WeShopLoginView view;
	
	public PhoneLoginClickListener(WeShopLoginView view)
	{
		this.view = view;
	}
	
	public final void onClick(View v)
	{
		WeShopLoginView.getInputMethodManager(this.view).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(this.view).getWindowToken(), 0);
		new Thread(new LoginRunnable(this)).start();
	}
}
