/*
 * Places an order on the server in the background, then starts the chosen payment channel on the
 * UI thread. requestPay stores the parsed reply on the pay screen, and onPostExecute reads the
 * order id back from there. A payType of 1 hands the order to PayRequester with the screen's
 * handler, a payType of 2 hands it to PaymentQuery, and any other value does nothing after
 * success.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.a21.client424686.PaylistActivity;
import cn.a21.client424686.R;

public final class PayTask2 extends AsyncTask {

	private ActionItem payParams;
	private Context context;
	private int payType;

	final PaylistActivity activity;

	/**
	 * 构造
	 * 
	 */
	public PayTask2(PaylistActivity activity, ActionItem payParams,
			Context context, int payType) {
		super();
		this.activity = activity;
		this.payParams = payParams;
		this.context = context;
		this.payType = payType;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return Boolean.valueOf(requestPay());
	}

	/**
	 * 
	 * 请求下单
	 * 
	 * @return 成功/失败
	 */
	private Boolean requestPay() {
		// Any exception or an unsuccessful server result gives false, and onPostExecute then hides
		// the wait and shows the failure.
		boolean success = true;
		try {
			Context context = this.context;
			ActionItem params = payParams;
			int payType = this.payType;
			StringBuilder url = new StringBuilder(UrlBuilder.getBaseUrl(context,
					params.host));
			url.append("/pay/PayGet.").append(UrlBuilder.extension).append("?");
			url.append("ActionID=").append(params.actionId);
			url.append("&SourceID=").append(params.sourceId);
			url.append("&ZID=").append(params.zid);
			// zoneExtra is appended as it is, with no separator, so a non-empty value has to bring
			// its own leading & to stay a separate parameter.
			url.append(params.zoneExtra).append("&PayType=").append(payType);
			url.append("&UIControl=").append(params.uiControl);
			url.append(UrlBuilder.getCommonParams(context));
			// The fourth argument is true only when cacheTime is 0 or more, so -1 gives false.
			PayResponse response = new PayResponse(HttpClient.request(context,
					url.toString(), params.cacheTime, params.cacheTime >= 0,
					false));
			PaylistActivity.setPayResponse(this.activity, response);
			if (!PaylistActivity.getPayResponse(this.activity).status.success) {
				success = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
			// No reply came, so an earlier reply's message is not shown for this failure.
			PaylistActivity.setPayResponse(this.activity, null);
		}
		return success;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		Boolean success = (Boolean) obj;
		if (success) {
			try {
				Context context;
				switch (this.payType) {
				case 1: {
					PayRequester requester = new PayRequester();
					String orderId = PaylistActivity.getPayResponse(activity).orderId;
					boolean requestSuccess = requester.startPay(orderId,
							PaylistActivity.getHandler(activity),
							1, activity);
					// When PayRequester reports that it started, the order wait is replaced by a
					// new progress dialog showing now_is_getting_qr. That dialog is stored on the
					// screen through setProgressDialog.
					if (requestSuccess) {
						this.activity.hideProgress();
						PaylistActivity
								.setProgressDialog(activity,
										ApiClient
												.showProgressDialog(
														activity,
														null,
														this.activity
																.getString(R.string.now_is_getting_qr),
														false));
					}
					break;
				}
				case 2: {
					this.activity.hideProgress();
					context = this.activity;
					String orderId = PaylistActivity.getPayResponse(activity).orderId;
					// A non-zero result from PaymentQuery.startPay shows a dialog. Its confirm
					// button runs PayConfirmListener, and its cancel button closes the pay screen
					// through PayDialogCloseListener.
					int result = PaymentQuery.startPay(context, null, null, orderId, "00");
					if (result != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								context);
						builder.setIcon(R.drawable.alert_dialog_icon)
								.setTitle(2131165224)
								.setMessage(R.string.title_update_alipay)
								.setPositiveButton(R.string.update_confirm,
										new PayConfirmListener(this))
								.setNegativeButton(R.string.cancel,
										new PayDialogCloseListener(this.activity));
						builder.create().show();
					}
					break;
				}
				default:
					break;
				}
			} catch (Exception e) {
				// An exception while starting either channel ends in the generic udef_error toast.
				Toast.makeText(activity, R.string.udef_error,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// A refused or failed request hides the wait and says why: the server's message, or a
			// network error when no refusal came back.
			this.activity.hideProgress();
			PayResponse response = PaylistActivity.getPayResponse(activity);
			Toast.makeText(activity, response != null && !response.status.success ? response.status.message
					: activity.getString(R.string.network_error), Toast.LENGTH_LONG).show();
		}
		super.onPostExecute(obj);
	}
}
