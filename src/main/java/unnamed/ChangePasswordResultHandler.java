/*
 * Run on the UI thread after a password change, it toasts the server's message on the activity
 * reached through the request's listener and form view.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the server's message about a password change.
 */
final class ChangePasswordResultHandler implements Runnable
{
	private ChangePasswordRequest request;
	private String message;

	ChangePasswordResultHandler(ChangePasswordRequest request, String message)
	{
		this.request = request;
		this.message = message;
	}

	public final void run()
	{
		Toast.makeText(this.request.listener.formView.activity, this.message, Toast.LENGTH_SHORT).show();
	}
}
