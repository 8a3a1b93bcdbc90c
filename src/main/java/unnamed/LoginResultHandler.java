package unnamed;

import android.widget.Toast;

/**
 * Shows the server's message after a refused login; the form stays open for another try.
 */
final class LoginResultHandler implements Runnable
{
	private LoginRequest request;
	private LoginResponse response;

	LoginResultHandler(LoginRequest request, LoginResponse response)
	{
		this.request = request;
		this.response = response;
	}

	public final void run()
	{
		// status.message is shown unchanged. Nothing else happens, so the form stays usable.
		Toast.makeText(this.request.listener.formView.activity, this.response.status.message, Toast.LENGTH_SHORT).show();
	}
}
