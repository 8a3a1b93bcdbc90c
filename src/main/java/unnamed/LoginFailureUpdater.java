/*
 * Posted to the UI thread by LoginRunnable when the login status is not successful; shows the
 * status message as a short toast and leaves the login screen open.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.view.WeShopLoginView;

final class LoginFailureUpdater implements Runnable
{
    private LoginRunnable parent;
    private LoginResponse response;
    
	LoginFailureUpdater(LoginRunnable parent, LoginResponse response)
	{
		this.parent = parent;
		this.response = response;
	}
	
    public final void run()
    {
    	Toast.makeText(WeShopLoginView.getActivity(this.parent.parent.view), this.response.status.message, Toast.LENGTH_SHORT).show();
    }
}
