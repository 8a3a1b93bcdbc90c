/*
 * Handles messages that carry a payment result string; only what equal to 1 is acted on. The
 * handler pulls the status code out of the string and checks the result against the stored order's
 * payData. It then either finishes the pay screen or shows a dialog explaining the failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.a21.client424686.PaylistActivity;
import cn.a21.client424686.R;

public final class PayResultHandler extends Handler {

	private PaylistActivity activity;

	public PayResultHandler(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String strRet = (String) msg.obj;
			switch (msg.what) {
			case 1: {
				this.activity.hideProgress();
				try {
					// resultStatus 为“9000”代表支付成功
					String resultStatus = "resultStatus=";
					// The status is everything after resultStatus= up to and including the next
					// closing brace, so resultStatus={9000};memo={} gives {9000}.
					int index = strRet.indexOf(resultStatus);
					int begin = index + resultStatus.length();
					String status = strRet.substring(begin,
							strRet.indexOf("}", begin) + 1);
					PayResultParser parser = new PayResultParser(strRet);
					// A check result of 1 shows the qr_get_fail dialog whatever the status code
					// is.
					int payState = parser.check(PaylistActivity.getPayResponse(this.activity).payData);
					if (payState == 1) {
						ApiClient.showDialog(this.activity,
								this.activity.getString(2131165224),
								this.activity.getResources().getString(
										R.string.qr_get_fail),
								android.R.drawable.ic_dialog_alert);
					} else {
						if (status.equals("{9000}")) {
							this.activity.setResult(
									this.activity.payParams.uiControl);
							this.activity.finish();
						} else {
							// Other codes look up a string resource named alpay_error_ plus the
							// code without braces, so {4000} looks up alpay_error_4000. If no such
							// resource exists, getIdentifier returns 0 and getString throws, and
							// the catch below shows the raw result string instead.
							ApiClient
									.showDialog(
											this.activity,
											this.activity
													.getString(2131165224),
											this.activity
													.getString(this.activity
															.getResources()
															.getIdentifier(
																	"alpay_error_"
																			+ status
																					.substring(
																							1,
																							status.length() - 1),
																	"string",
																	this.activity
																			.getPackageName())),
											R.drawable.popicon);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					ApiClient.showDialog(this.activity,
							this.activity.getString(2131165224), strRet,
							R.drawable.popicon);
				}
				break;
			}
			default:
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
