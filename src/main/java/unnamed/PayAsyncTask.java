/*
 * Sends an order payment request off the UI thread and passes the reply to the chosen channel.
 * doInBackground builds the WsOrderPay url, stores the parsed PayResponse on the activity and
 * returns its success flag. onPostExecute then starts the channel for payType using the reply's
 * payData. On failure it hides the wait dialog and shows the server's message or a network error.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.a21.client424686.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

public final class PayAsyncTask extends AsyncTask {
    final WeShopPayActivity activity;
	private long orderId;
	private String orderIds;
	private Context context;
	/**
	 * Sets both the PayType query value and the branch taken in onPostExecute.
	 */
	private int payType;

	public PayAsyncTask(WeShopPayActivity activity,String orderIds, long orderId,
			Context paramContext, int paramInt) {
        this.activity = activity;
		this.orderId = orderId;
		this.orderIds = orderIds;
		this.context = paramContext;
		this.payType = paramInt;
	}

    /**
     * The reply is kept on the activity because onPostExecute reads payData and status through
     * getPayResponse, not from this result.
     */
    private Boolean requestPayment() {
		boolean bool = false;
		try {
            WeShopPayActivity localWeshopPayPageActivity1 = activity;
            Context localContext = context;
            int paytype = payType;
            long id = orderId;
            String ids = orderIds;

            // Example: id 12, ids "12,13" and type 2 give
            // .../weshop/order/WsOrderPay.<extension>?TID=12&TIDs=12,13&PayType=2 followed by the
            // common parameters.
            String url=UrlBuilder.getBaseUrl(localContext, "") + "/weshop/order/WsOrderPay."
                    + UrlBuilder.extension + "?TID=" + id + "&TIDs=" + ids + "&PayType=" + paytype
                    + UrlBuilder.getCommonParams(localContext);

            WeShopPayActivity.setPayResponse(localWeshopPayPageActivity1,
                    new PayResponse(HttpClient.request(localContext, url, 0, true, false)));
            bool = WeShopPayActivity.getPayResponse(activity).status.success;
		} catch (Exception localException) {
			localException.printStackTrace();
			// No reply came, so an earlier reply's message is not shown for this failure.
			WeShopPayActivity.setPayResponse(activity, null);
		}
		return bool;
	}

	@Override
    protected final Object doInBackground(Object[] paramArrayOfObject) {
		return requestPayment();
	}

	@Override
    protected final void onPostExecute(Object paramObject) {
		boolean bool = ((Boolean) paramObject).booleanValue();
		PayAsyncTask task;
		ActionItem actionItem;
		if (bool)
		{
			try {
				task = this;

                actionItem = new ActionItem();
				switch (payType) {
				default:
					break;
				// Case 2 passes payData to PaymentQuery.startPay with mode "00". A non-zero return
				// shows a dialog whose positive button goes to PayCheckClickListener with the
				// request code and whose negative button only closes it.
				case 2:
                    activity.dismissProgressDialog();
					String xmlString = WeShopPayActivity.getPayResponse(activity).payData;
					if (PaymentQuery.startPay(activity, null, null, xmlString, "00") != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
                                activity);
						builder.setIcon(R.drawable.dialog_icon);
                        builder.setTitle(R.string.dialog_title2).setMessage(R.string.msg_cftpay_paysuccess)
                                .setPositiveButton(R.string.btn_paysuccess, new PayCheckClickListener(activity, WeShopPayActivity.getRequestCode(activity)))
                                .setNegativeButton(R.string.btn_paysuccess_notify, new DismissClickListener(activity));
						AlertDialog aDialog = builder.create();
						aDialog.show();

					}
					break;
				// Case 5 splits payData on "|" and requires a non-empty third field. It then sends
				// the whole payData as the "xml" extra, with "istest" set to "0", to Initialize
				// for a result. An empty field or null payData shows a toast instead.
				case 5:
					activity.dismissProgressDialog();
					WeShopPayActivity b = activity;
					Intent intent = new Intent(b, Initialize.class);
					if (WeShopPayActivity.getPayResponse(b).payData != null) {
						String[] arrayOfString = WeShopPayActivity.getPayResponse(b).payData.split("\\|");
						if (arrayOfString[2].equals("") || arrayOfString[2] == null) {
							Toast.makeText(b, b.getResources().getString(R.string.payresponse_9), 1).show();
						} else {
							intent.putExtra("xml", WeShopPayActivity.getPayResponse(b).payData);
							intent.putExtra("istest", "0");
							b.startActivityForResult(
									intent, 0);
						}
					} else
						Toast.makeText(b, b.getResources().getString(R.string.payresponse_2), 1).show();
					break;
				// Cases 4 and 3 are identical: payData becomes the data of a type 10 action, the
				// activity is flagged as payment started, and the action is dispatched with the
				// task's context.
				case 4:
                    activity.dismissProgressDialog();
					actionItem.actionType = 10;
					actionItem.actionData = WeShopPayActivity.getPayResponse(activity).payData;
					WeShopPayActivity.setPaymentStarted(activity, true);
					ActionDispatcher.dispatch(context, actionItem, null);
					break;
				case 3:
                    activity.dismissProgressDialog();
					actionItem.actionType = 10;
					actionItem.actionData = WeShopPayActivity.getPayResponse(activity).payData;
					WeShopPayActivity.setPaymentStarted(activity, true);
					ActionDispatcher.dispatch(context, actionItem, null);
					break;
				// Case 1 replaces the wait dialog with a fresh one from ApiClient only if
				// PayRequester starts the payment with the activity's handler.
				case 1:
                    if (new PayRequester().startPay(WeShopPayActivity.getPayResponse(activity).payData,
                            WeShopPayActivity.getHandler(activity), 1, activity)) {
                        activity.dismissProgressDialog();
                        WeShopPayActivity.setProgressDialog(activity, ApiClient
                                .showProgressDialog(activity, null, activity
                                        .getString(R.string.dlg_wait_msg), false));
					}
					break;
				}
			} catch (Exception localException) {
                // Any exception while starting a channel ends in a generic error toast.
                Toast.makeText(activity, R.string.activity_error, 0).show();
			}
		}
		else
		{
			// A refused or failed request hides the wait and says why: the server's message, or a
			// network error when no refusal came back.
			activity.dismissProgressDialog();
			PayResponse response = WeShopPayActivity.getPayResponse(activity);
			Toast.makeText(activity, response != null && !response.status.success ? response.status.message : activity.getString(R.string.network_error), 1).show();
		}
		super.onPostExecute(paramObject);
	}

}
