/*
 * Registers a new user. run() builds the registration GET URL from the four form fields, each
 * URL-encoded as UTF-8, sends it with HttpClient.request and parses the reply as an ApiResponse.
 * Every UI change is posted through runOnUiThread: the server's message shows, and the activity
 * finishes on success. Any exception shows the network error text instead.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.R;
import cn.a21.client424686.RegActivity;

import java.net.URLEncoder;

/**
 * Sends the registration; the server checks the fields and answers with its message. On success
 * the form closes, and the new user can log in.
 */
final class RegisterRunnable implements Runnable
{
	private RegSubmitListener listener;
	private String email, password, password2, nick;

	RegisterRunnable(RegSubmitListener listener, String email, String password, String password2, String nick)
	{
		this.listener = listener;
		this.email = email;
		this.password = password;
		this.password2 = password2;
		this.nick = nick;
	}

	public final void run()
	{
		final RegActivity activity = this.listener.form.activity;
		try
		{
			// Encoding keeps characters such as & or = in a password from splitting the query.
			String url = UrlBuilder.getBaseUrl(activity, "") + "/passport/UserReg." + UrlBuilder.extension + "?Email=" + URLEncoder.encode(this.email, "UTF-8") + "&PassWord=" + URLEncoder.encode(this.password, "UTF-8") + "&PassWord2=" + URLEncoder.encode(this.password2, "UTF-8") + "&NickName=" + URLEncoder.encode(this.nick, "UTF-8") + UrlBuilder.getCommonParams(activity);
			final ApiResponse response = new ApiResponse(HttpClient.request(activity, url, 0, false, true));
			activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Toast.makeText(activity, response.status.message, Toast.LENGTH_SHORT).show();
					if (response.status.success)
						activity.finish();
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
