/*
 * Runs on the UI thread after a successful login: shows the server's status message as a short
 * toast, then finishes the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.view.WeShopLoginView;

final class LoginSuccessUpdater implements Runnable
{
    private LoginRunnable parent;
    private LoginResponse response;
    
	LoginSuccessUpdater(LoginRunnable parent, LoginResponse response)
	{
		this.parent = parent;
		this.response = response;
	}
	
    public final void run()
    {
    	Toast.makeText(WeShopLoginView.getActivity(this.parent.parent.view), this.response.status.message, Toast.LENGTH_SHORT).show();
    	WeShopLoginView.getActivity(this.parent.parent.view).finish();
    }
}
