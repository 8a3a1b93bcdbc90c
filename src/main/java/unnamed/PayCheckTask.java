/*
 * Asks the server, from a worker thread, whether the order has been paid, then posts the outcome
 * to the pay activity's handler. A reply that is both successful and paid posts
 * PayCompleteRunnable; any other reply posts PayCheckFailRunnable. An exception posts a network
 * error toast instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.a21.client424686.WeShopPayActivity;

final class PayCheckTask implements Runnable {
	final PayCheckClickListener owner;
	final DialogInterface dialog;
	
	PayCheckTask(PayCheckClickListener aa, DialogInterface di) {
		this.owner = aa;
		this.dialog = di;
	}
	
	public final void run() {
		try	{
			WeShopPayActivity activity = this.owner.activity;
			long TID = WeShopPayActivity.getOrderId(this.owner.activity);
			String TIDs = WeShopPayActivity.getOrderIds(this.owner.activity);
			
			// TID and TIDs go into the query exactly as they are, without URL encoding.
			String urlStr = UrlBuilder.getBaseUrl(activity, "") + "/weshop/order/WsOrderPayCheck." + UrlBuilder.extension + "?TID=" + TID + "&TIDs=" + TIDs + UrlBuilder.getCommonParams(activity);
			String html = HttpClient.request(activity, urlStr, 0, true, false);
			PayCheckResult result = new PayCheckResult(html);
			// Both conditions must hold: a successful status with paid set to false still counts
			// as a failed check.
			if (result.status.success && result.paid)
			{
				WeShopPayActivity.getHandler(this.owner.activity).post(new PayCompleteRunnable(this));
			}else{
				WeShopPayActivity.getHandler(this.owner.activity).post(new PayCheckFailRunnable(this));
			}
		}catch (Exception e) {
			e.printStackTrace();
			// No readable answer came: says so, and the pay screen stays open.
			WeShopPayActivity.getHandler(this.owner.activity).post(() -> Toast.makeText(this.owner.activity, R.string.network_error, Toast.LENGTH_LONG).show());
		}
	}
}
