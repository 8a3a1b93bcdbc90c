package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Calls the logout API and posts the success or fail task to the UI thread.
 */
final class LogoutTask implements Runnable {
	final LogoutConfirmListener holder;

	/**
	 * 构造
	 * 
	 */
	LogoutTask(LogoutConfirmListener holder) {
		super();
		this.holder = holder;
	}

	@Override
	public final void run() {
		try {
			Context context = this.holder.holder.owner.activity;
			String url = UrlBuilder.getBaseUrl(context, "")
					+ "/weshop/login/WsUserLogout."
					+ UrlBuilder.extension + "?"
					+ UrlBuilder.getCommonParams(context);
			ReplyStatus result = new ReplyStatus(new JSONObject(HttpClient.request(context,
					url, 0, true, false)).optJSONObject("StatusInfo"));
			if (result.success) {
				this.holder.holder.owner.activity.handler.post(new LogoutSuccessTask(this));
			} else {
				this.holder.holder.owner.activity.handler.post(new LogoutFailTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.holder.holder.owner.activity.handler.post(new LogoutFailTask(this));
		}
	}
}
