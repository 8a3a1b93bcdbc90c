/*
 * Sends the evaluation on a worker thread, either through ApiClient or by building a request URL
 * by hand, as the action item's useApi flag chooses. Each outcome is posted as a runnable to the
 * view's handler, which shows a dialog or finishes the activity with a path-specific result code.
 */
package unnamed;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitRunnable implements Runnable {

	/**
	 * Comma-joined ids with a trailing comma, or an empty string when no picture was uploaded.
	 */
	private String picIds;

	final SubmitClickListener listener;

	SubmitRunnable(SubmitClickListener listener, String pics) {

		this.listener = listener;
		picIds = pics;
	}

	@Override
	public final void run() {
		try {
			String msg = WeShopEvaluationView.getContentEdit(listener.view).getText()
					.toString();
			// Empty text with at least one picture is replaced by the picture-only string, so such
			// an evaluation still carries text.
			if (msg.equals("") && (!picIds.equals("")))
				msg = WeShopEvaluationView.getActivity(listener.view).
						getString(R.string.evaluation_picture_only);
			if (listener.actionItem.useApi) {
				SubmitResult result = ApiClient.submitEvaluation(WeShopEvaluationView.getActivity(listener.view),
						0L, msg, 0L, 0L, 0L, picIds,
						WeShopEvaluationView.getOrderParams(listener.view));
				if (!result.status.success) {
					WeShopEvaluationView.getHandler(listener.view).post(new ShowResultRunnable(this, result));
				} else {
					WeShopEvaluationView.getHandler(listener.view).post(new FinishRunnable(this));
				}
			} else {
				BaseActivity activity = WeShopEvaluationView.getActivity(listener.view);
				// The order parameters come first, followed by msg and PicIds, both URL-encoded.
				String params = (new StringBuilder(
						String.valueOf(WeShopEvaluationView.getOrderParams(listener.view))))
						.append("&msg=").append(URLEncoder.encode(msg))
						.append("&PicIds=").append(URLEncoder.encode(picIds))
						.toString();
				String url = (new StringBuilder(String.valueOf(UrlBuilder.getBaseUrl(activity,
					"")))).append("/weshop/order/WsOrderFinish.")
					.append(UrlBuilder.extension).append("?").append(params)
					.append(UrlBuilder.getCommonParams(activity)).toString();
				// The reply must be JSON, and its StatusInfo object decides success; network or
				// parsing errors fall to the catch below.
				ReplyStatus result = new ReplyStatus(new org.json.JSONObject(HttpClient.request(activity, url, 0, true, false)).optJSONObject("StatusInfo"));
				if (!result.success)
					WeShopEvaluationView.getHandler(listener.view).post(new ShowStatusRunnable(this, result));
				else
					WeShopEvaluationView.getHandler(listener.view).post(new FinishOkRunnable(this));
			}
		} catch (Exception e) {
			// Any exception from either path is reported through ShowErrorRunnable with its
			// message.
			WeShopEvaluationView.getHandler(listener.view).post(new ShowErrorRunnable(this, e));
		}
	}
}
