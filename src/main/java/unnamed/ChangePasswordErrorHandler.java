package unnamed;

import android.widget.Toast;

import cn.a21.client424686.R;

/**
 * Tells that the password change failed to reach the server.
 */
final class ChangePasswordErrorHandler implements Runnable
{
	private ChangePasswordRequest request;

	ChangePasswordErrorHandler(ChangePasswordRequest request, Exception e)
	{
		this.request = request;
	}

	public final void run()
	{
		// The exception is dropped; the user sees only the generic network error.
		Toast.makeText(this.request.listener.formView.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
	}
}
