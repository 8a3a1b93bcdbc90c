/*
 * Logs in by phone on a worker thread: it reads the phone and code inputs, builds the login URL,
 * sends the request and parses a LoginResponse. On success it signs the user in for the whole
 * application before posting LoginSuccessUpdater; otherwise it posts LoginFailureUpdater. Every UI
 * change goes through the view's UI handler because this code runs off the main thread.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.MyApplication;
import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable
{
	final PhoneLoginClickListener parent;
	
	LoginRunnable(PhoneLoginClickListener parent)
	{
		this.parent = parent;
	}
	
	public final void run()
	{
		try
		{
			BaseActivity activity = WeShopLoginView.getActivity(this.parent.view);
			// Both inputs are URL-encoded as UTF-8 so that characters such as + or & cannot break
			// the query string.
			String encodedPhone = URLEncoder.encode(WeShopLoginView.getPhoneInput(this.parent.view).getText().toString(), "UTF-8");
			String encodedCode = URLEncoder.encode(WeShopLoginView.getCodeInput(this.parent.view).getText().toString(), "UTF-8");
			String domain = UrlBuilder.getBaseUrl(activity, "");
			String path = "/weshop/login/WsUserLoginByPhone";
			
			StringBuilder sb = new StringBuilder();
			// The path becomes /weshop/login/WsUserLoginByPhone followed by a dot and
			// UrlBuilder.extension.
			sb.append(path).append(".").append(UrlBuilder.extension);
			path = sb.toString();
			sb = new StringBuilder();
			sb.append("?").append("phone").append("=").append(encodedPhone);
			sb.append("&").append("code").append("=").append(encodedCode);
			encodedPhone = sb.toString();
			
			sb = new StringBuilder();
			sb.append(domain).append(path);
			domain = sb.toString();
			sb = new StringBuilder();
			sb.append(domain).append(encodedPhone);
			domain = sb.toString();
			
			// The final URL is the base URL, then the path, then ?phone=...&code=..., with the
			// common parameters appended exactly as they are returned.
			String url = domain + UrlBuilder.getCommonParams(activity);
			LoginResponse lr = new LoginResponse(HttpClient.request(activity, url, 0, true, false));
			
			if(lr.status.success)
			{
				// signIn finishes on this thread before the UI update is posted, so the signed-in
				// state is set before the screen closes.
				MyApplication.signIn(lr);
				WeShopLoginView.getUiHandler(this.parent.view).post(new LoginSuccessUpdater(this, lr));
			}
			else
			{
				WeShopLoginView.getUiHandler(this.parent.view).post(new LoginFailureUpdater(this, lr));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// A failed request says so; the screen stays open for another try.
			final BaseActivity activity = WeShopLoginView.getActivity(this.parent.view);
			WeShopLoginView.getUiHandler(this.parent.view).post(new Runnable()
			{
				public void run()
				{
					Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
