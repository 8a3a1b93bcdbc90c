/*
 * A chrome client built over a wrapped WebChromeClient through MyWebChromeClient. It serves the
 * page's file inputs and JavaScript alerts for HtmlModeActivity. Each openFileChooser form stores
 * the page's ValueCallback on the activity and launches a system chooser with request code 1.
 * Alerts become native dialogs that cannot be cancelled.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.a21.client424686.HtmlModeActivity;
import cn.a21.client424686.MyWebChromeClient;
import cn.a21.client424686.R;

final class HtmlFileChooserChromeClient extends MyWebChromeClient
{
	private HtmlModeInitTask initTask;

	HtmlFileChooserChromeClient(HtmlModeInitTask initTask, WebChromeClient wrappedClient)
    {
        super(wrappedClient);
        this.initTask = initTask;
    }

	@Override
    public final void openFileChooser(ValueCallback filePathCallback, String acceptType, String capture)
    {
    	// Unlike the one-argument form, this form stores the callback even if one is already
    	// pending, replacing it.
    	HtmlModeActivity.setUploadMessage(initTask.holder.activity, filePathCallback);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        // Only image MIME types are offered by this form and the two-argument form.
        intent.setType("image/*");
        initTask.holder.activity.startActivityForResult(Intent.createChooser(intent, initTask.holder.activity.getString(R.string.web_upload_title)), 1);
    }

	@Override
    public final void openFileChooser(ValueCallback filePathCallback, String acceptType)
    {
    	HtmlModeActivity.setUploadMessage(initTask.holder.activity, filePathCallback);
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        initTask.holder.activity.startActivityForResult(Intent.createChooser(intent, initTask.holder.activity.getString(R.string.web_upload_title)), 1);
    }

	// Only opens a chooser when no upload callback is pending
	@Override
    public final void openFileChooser(ValueCallback filePathCallback)
    {
        if(HtmlModeActivity.getUploadMessage(initTask.holder.activity) == null)
        {
        	HtmlModeActivity.setUploadMessage(initTask.holder.activity, filePathCallback);
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            // The wildcard type lets the picker return a file of any type, and this chooser uses a
            // different title resource.
            intent.setType("*/*");
            initTask.holder.activity.startActivityForResult(Intent.createChooser(intent, initTask.holder.activity.getString(R.string.errorfindmyaccount)), 1);
        }
    }

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult jsResult)
	{
	    // The dialog has a single button carrying JsAlertDismissListener, and setCancelable(false)
	    // stops the back key from closing it.
	    AlertDialog.Builder builder = new AlertDialog.Builder(initTask.holder.activity).setTitle(R.string.main_tip).setMessage(message).setNegativeButton(R.string.btn_confirm, new JsAlertDismissListener(this));
	    builder.setCancelable(false);
	    builder.create();
	    builder.show();
	    // The JsResult is cancelled at once rather than when the dialog closes, so the page's
	    // script does not wait for the user. Returning true tells the WebView the alert was
	    // handled here.
	    jsResult.cancel();
	    return true;
	}
}
