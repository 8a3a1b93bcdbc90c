/*
 * Changes the user name: a tap starts a thread that sends the new name and the password to the
 * server, then posts the outcome to the UI thread. On success the name is stored in MyApplication
 * and in the "login" preferences and the activity closes; any exception on the way toasts a
 * network error instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.a21.client424686.ChangeUsernameActivity;
import cn.a21.client424686.MyApplication;
import cn.a21.client424686.R;

import java.net.URLEncoder;

/**
 * Sends the new user name with the password that confirms it; on success keeps the new name and
 * closes the form.
 */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable
{
	private ChangeUsernameFormView formView;
	private EditText usernameField;
	private EditText passwordField;

	ChangeUsernameClickListener(ChangeUsernameFormView formView, ChangeUsernameActivity activity, EditText usernameField, EditText passwordField)
	{
		this.formView = formView;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
	}

	@Override
	public final void onClick(View view)
	{
		new Thread(this).start();
	}

	public final void run()
	{
		final ChangeUsernameActivity activity = this.formView.activity;
		try
		{
			// Only the name is trimmed; the password is sent exactly as typed.
			final String username = this.usernameField.getText().toString().trim();
			// Both values are URL-encoded as UTF-8 so that characters such as & or spaces cannot
			// break the query string.
			String url = UrlBuilder.getBaseUrl(activity, "") + "/passport/UserNameEdit." + UrlBuilder.extension + "?UserName=" + URLEncoder.encode(username, "UTF-8") + "&PassWord=" + URLEncoder.encode(this.passwordField.getText().toString(), "UTF-8") + UrlBuilder.getCommonParams(activity);
			final ApiResponse response = new ApiResponse(HttpClient.request(activity, url, 0, false, true));
			activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Toast.makeText(activity, response.status.message, Toast.LENGTH_SHORT).show();
					// The name is saved only when the server reports success; otherwise the form
					// stays open with the server's message shown.
					if (response.status.success)
					{
						MyApplication.userName = username;
						activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", username).commit();
						activity.finish();
					}
				}
			});
		}
		catch (Exception e)
		{
			activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
