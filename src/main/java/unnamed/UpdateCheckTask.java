/*
 * Checks the server for a newer app version, sends the local version string, and reports through
 * the options screen's handler. A successful reply becomes a three-line text, posted with the
 * reply's url in UpdateSuccessTask. A refusal posts UpdateNoticeTask with the parsed result, and
 * any exception posts UpdateErrorTask.
 */
package unnamed;

import android.content.Context;

import cn.a21.client424686.R;

final class UpdateCheckTask implements Runnable {
	final UpdateButtonListener buttonListener;

	/**
	 * 构造
	 * 
	 */
	UpdateCheckTask(UpdateButtonListener buttonListener) {
		super();
		this.buttonListener = buttonListener;
	}

	@Override
	public final void run() {
		try {
			Context context = this.buttonListener.owner.activity;
			String url = UrlBuilder.getBaseUrl(context, "") + "/utility/Update."
					+ UrlBuilder.extension + "?"
					+ UrlBuilder.getCommonParams(context) + "&Version=" + context.getString(R.string.version);
			UpdateResult result = new UpdateResult(HttpClient.request(
					context, url, 0, true, true));
			if (result.status.success) {
				// The lines give the local version, the server version and the update detail. Each
				// line is a label, a full-width colon and a value, and newlines join them.
				String desc = this.buttonListener.owner.activity
						.getString(R.string.title_version)
						+ "："
						+ this.buttonListener.owner.activity
								.getString(R.string.version)
						+ "\n"
						+ this.buttonListener.owner.activity
								.getString(R.string.server_version)
						+ "："
						+ result.version
						+ "\n"
						+ this.buttonListener.owner.activity
								.getString(R.string.update_detail)
						+ "：" + result.detail;
				this.buttonListener.owner.activity.handler.post(new UpdateSuccessTask(this, desc, result.url));
			} else {
				this.buttonListener.owner.activity.handler.post(new UpdateNoticeTask(this, result));
			}
		} catch (Exception e) {
			this.buttonListener.owner.activity.handler.post(new UpdateErrorTask(this, e));
		}
	}
}
