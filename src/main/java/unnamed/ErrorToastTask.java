/*
 * Shows a long toast made of the webpage_loading_error string, a colon and the WebView's error
 * description. AroundDetailWebViewClient posts it through the detail view's UI handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopAroundDetailView;

final class ErrorToastTask implements Runnable {
	private AroundDetailWebViewClient client;
	private String message;
	ErrorToastTask(AroundDetailWebViewClient webViewClient, String errorMessage) {
		this.client = webViewClient;
		this.message = errorMessage;
	}
	@Override
	@TargetApi(8)
	public final void run() {
		String text = WeShopAroundDetailView.getActivity(client.owner).getString(R.string.webpage_loading_error)
				+ ": " + this.message;
		Toast.makeText(WeShopAroundDetailView.getActivity(client.owner), text, Toast.LENGTH_LONG).show();
	}
}
