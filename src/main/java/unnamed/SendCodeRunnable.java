/*
 * Requests a login code for the entered phone number on a worker thread. It builds the URL the
 * same way as the login request, without the code parameter. It then reads StatusInfo from the
 * JSON reply and posts a message only when the status is not successful.
 */
package unnamed;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopLoginView;

import java.net.URLEncoder;

final class SendCodeRunnable implements Runnable
{
	final SendCodeClickListener parent;
	
	SendCodeRunnable(SendCodeClickListener parent)
	{
		this.parent = parent;
	}

	public final void run()
	{
		try
		{
			BaseActivity activity = WeShopLoginView.getActivity(this.parent.view);
			String encodedPhone = URLEncoder.encode(WeShopLoginView.getPhoneInput(this.parent.view).getText().toString(), "UTF-8");
			String domain = UrlBuilder.getBaseUrl(activity, "");
			String path = "/weshop/login/WsUserLoginSendPhoneCode";
			
			StringBuilder sb = new StringBuilder();
			sb.append(path).append(".").append(UrlBuilder.extension);
			path = sb.toString();
			sb = new StringBuilder();
			sb.append("?").append("phone").append("=").append(encodedPhone);
			encodedPhone = sb.toString();
			
			sb = new StringBuilder();
			sb.append(domain).append(path);
			domain = sb.toString();
			sb = new StringBuilder();
			sb.append(domain).append(encodedPhone);
			domain = sb.toString();
			
			String url = domain + UrlBuilder.getCommonParams(activity);
			// optJSONObject returns null when StatusInfo is missing, and that null is passed to
			// ReplyStatus as it is.
			ReplyStatus result = new ReplyStatus(new org.json.JSONObject(HttpClient.request(activity, url, 0, true, false)).optJSONObject("StatusInfo"));
			
			if(!result.success)
			{
				WeShopLoginView.getUiHandler(this.parent.view).post(new SendCodeResultUpdater(this, result));
			}
		}
		catch(Exception e)
		{
			// Failures are only printed, and the countdown started by the click listener keeps
			// running on its own.
			e.printStackTrace();
		}
	}
}
