/*
 * Sends the argue message for the current order to the server from a worker thread and acts on the
 * JSON reply. If the reply's status reports success, the activity gets result 60235 and closes. If
 * the status reports failure, the server's message is toasted on the UI thread. Any exception
 * along the way shows a network error toast instead.
 */
package unnamed;

import android.widget.Toast;

import cn.a21.client424686.R;
import cn.a21.client424686.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable {
  private ArgueSubmitClickListener owner;

  ArgueSubmitTask(ArgueSubmitClickListener listener) {
    this.owner = listener;
  }

  public final void run() {
    try {
      final WeShopArgueActivity activity = this.owner.activity;
      String OID = WeShopArgueActivity.getOrder(this.owner.activity).actionParam;
      String msg = WeShopArgueActivity.getMessageEdit(this.owner.activity).getText().toString();

      // The order's actionParam is placed right after '?' without encoding, ahead of &msg=, so it
      // supplies the query's first name=value pair. Only msg is URL-encoded.
      String uri = UrlBuilder.getBaseUrl(activity, "") + "/weshop/order/WsOrderArgue." + UrlBuilder.extension + "?" + OID + "&msg=" + URLEncoder.encode(msg) + UrlBuilder.getCommonParams(activity);
      
      String resultHtml = HttpClient.request(activity, uri, 0, true, false);
      // optJSONObject yields null when the reply has no StatusInfo key. A reply that is not JSON
      // at all throws, which lands in the catch below.
      final ReplyStatus result = new ReplyStatus(new org.json.JSONObject(resultHtml).optJSONObject("StatusInfo")); 
      
      WeShopArgueActivity.getProgressDialog(this.owner.activity).dismiss();
      
	  if (!result.success)
	  {
		  // runs on a worker thread, so the toast is shown on the UI thread
		  activity.runOnUiThread(new Runnable() {
			  public void run() {
				  Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
			  }
		  });
	  }else{
		  this.owner.activity.setResult(60235);
		  this.owner.activity.finish();	  
	  }
    }catch (Exception e) {
      e.printStackTrace();
      // a failed request or reply closes the progress dialog and says so on the UI thread
      WeShopArgueActivity.getProgressDialog(this.owner.activity).dismiss();
      this.owner.activity.runOnUiThread(new Runnable() {
        public void run() {
          Toast.makeText(owner.activity, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
      });
    }
  }
}
