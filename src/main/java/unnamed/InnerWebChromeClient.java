/*
 * Chrome client for the inner web view that sends page file inputs to a system content picker and
 * shows script alerts as native dialogs. Each file chooser overload stores the page's callback on
 * the web view and then starts a chooser for a result with request code 1. The picked file can
 * therefore only reach the page through that stored callback.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.a21.client424686.MyApplication;
import cn.a21.client424686.MyWebChromeClient;
import cn.a21.client424686.R;
import cn.a21.client424686.view.InnerWebView;

public final class InnerWebChromeClient extends MyWebChromeClient { 
	
	private InnerWebView webView;
	
	/**
	 * The wrapped client is handed to the base class; this class itself only overrides file
	 * choosing and alerts.
	 */
	public InnerWebChromeClient(InnerWebView webView,WebChromeClient client) { 
		super(client); 
		this.webView = webView;
	} 
	
	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg,String acceptType,String capture) {
		// Replaces any pending callback and limits the picker to images; acceptType and capture
		// are ignored.
		webView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(intent,webView.context.getString(R.string.fileupload)), 1);
	}
	
	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {

		// Same as the three-argument overload: any pending callback is replaced, and only images
		// are offered.
		webView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(intent,webView.context.getString(R.string.fileupload)), 1);
	}
	
	@Override
	public final void openFileChooser(ValueCallback uploadMsg) {
		// This overload starts a picker only when no callback is pending, and it allows any file
		// type.
		if (webView.mUploadMessage == null) {
			webView.mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			webView.context.startActivityForResult(Intent.createChooser(intent, webView.context.getString(R.string.selectfile)), 1);
		}
	}
	
	@Override
	public final boolean onJsAlert(WebView view, String url, String message,JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity)
			.setTitle(R.string.notice)
			.setMessage(message)
			.setNegativeButton(R.string.button_ok, new JsAlertDismissListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// The page's script is released at once, and returning true stops the web view from
		// showing its own alert, so the dialog built here is the only one.
		result.cancel();
		return true;
	}
}
