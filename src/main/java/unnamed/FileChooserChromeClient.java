/*
 * Extends the app's web chrome client to let pages pick files and to show JavaScript alerts in a
 * native dialog. Each openFileChooser variant stores the WebView's callback on the content view as
 * mUploadMessage. It then starts a system chooser with request code 1 from the content view's
 * context. The two-argument and three-argument forms accept only images and replace any stored
 * callback. The one-argument form accepts any type and starts only when no callback is already
 * stored.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.a21.client424686.MyApplication;
import cn.a21.client424686.MyWebChromeClient;
import cn.a21.client424686.R;
import cn.a21.client424686.view.ContentShowView;

/*
 * webView弹出窗口服务
 * 当前实现了文件上传功能
 */
public final class FileChooserChromeClient extends MyWebChromeClient
{
	private ContentShowView contentView;
	
	public FileChooserChromeClient(ContentShowView contentShowView,  WebChromeClient webChromeClient) 
	{
		super( webChromeClient);
		this.contentView = contentShowView;
	}

	@Override
	public void openFileChooser(ValueCallback uploadFile,
			String acceptType, String capture) 
	{
		// The callback is stored before the chooser starts, so it is in place when the result for
		// request code 1 returns.
		contentView.mUploadMessage = uploadFile;

		//图片上传
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");                       
		
		// The context is used as the activity that receives the chooser's result.
		contentView.context.startActivityForResult(                       
				Intent.createChooser(intent, contentView.context.getString(R.string.fileChooser)),
				1);		
	}

	@Override
	public void openFileChooser(ValueCallback uploadMsg, String acceptType) 
	{
		contentView.mUploadMessage = uploadMsg;        

		// 图片上传
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		contentView.context.startActivityForResult(                       
				Intent.createChooser(intent, contentView.context.getString(R.string.fileChooser)),1);        
	}

	@Override
	public void openFileChooser(ValueCallback uploadMsg) 
	{        
		// A second request while one is pending is ignored here, and its callback is never stored.
		if(contentView.mUploadMessage==null)
		{
			contentView.mUploadMessage = uploadMsg;
	
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);                   
			intent.addCategory(Intent.CATEGORY_OPENABLE);                 
			intent.setType("*/*");
	
			contentView.context.startActivityForResult(                        
						Intent.createChooser(intent, contentView.context.getString(R.string.web_chooser_title)),1);
		}	
	}
	
    @Override 
    public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) 
    { 
    	// The dialog is built on MyApplication.currentActivity, so an activity must be current
    	// when a page alerts.
    	AlertDialog.Builder b = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.msg).setMessage(message).setNegativeButton(R.string.msgok, new JsAlertDismissListener(this));
    	// Not cancelable, so the alert closes only through the OK button and its
    	// JsAlertDismissListener.
    	b.setCancelable(false); 
    	b.create();
    	b.show();
		// The JsResult is cancelled at once rather than on dismissal, so the page continues
		// without waiting for the dialog.
		result.cancel();
    	// Returning true tells the WebView the alert is handled, so it shows no dialog of its own.
    	return true; 
    }         
}
