/*
 * Sends the logout request from a worker thread and reports back through the options screen's
 * handler. The StatusInfo object of the JSON reply decides the outcome: success posts
 * LogoutSuccessTask and a refusal posts LogoutFailTask.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

final class LogoutTask implements Runnable {
	final LogoutConfirmListener confirmListener;

	/**
	 * 构造
	 * 
	 */
	LogoutTask(LogoutConfirmListener confirmListener) {
		super();
		this.confirmListener = confirmListener;
	}

	@Override
	public final void run() {
		try {
			Context context = this.confirmListener.buttonListener.owner.activity;
			String url = UrlBuilder.getBaseUrl(context, "")
					+ "/weshop/login/WsUserLogout."
					+ UrlBuilder.extension + "?"
					+ UrlBuilder.getCommonParams(context);
			ReplyStatus result = new ReplyStatus(new JSONObject(HttpClient.request(context,
					url, 0, true, false)).optJSONObject("StatusInfo"));
			if (result.success) {
				this.confirmListener.buttonListener.owner.activity.handler.post(new LogoutSuccessTask(this));
			} else {
				this.confirmListener.buttonListener.owner.activity.handler.post(new LogoutFailTask(this));
			}
		} catch (Exception e) {
			// Network and JSON errors also post LogoutFailTask, so the loading dialog is closed on
			// this path as well.
			e.printStackTrace();
			this.confirmListener.buttonListener.owner.activity.handler.post(new LogoutFailTask(this));
		}
	}
}
