package unnamed;

import android.widget.Toast;

import cn.a21.client424686.R;

/**
 * Tells that the login request failed to reach the server.
 */
final class LoginErrorHandler implements Runnable
{
	private LoginRequest request;

	/**
	 * The exception is not kept; every failure shows the same network-error text.
	 */
	LoginErrorHandler(LoginRequest request, Exception e)
	{
		this.request = request;
	}

	public final void run()
	{
		Toast.makeText(this.request.listener.formView.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
	}
}
