package cn.a21.client424686.view;

import android.app.Activity;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Stack;

import unnamed.DownloadStartListener;
import unnamed.InnerWebChromeClient;
import unnamed.InnerWebViewClient;

/**
 * The app's in-app browser: keeps its history, routes app links, refuses bad certificates, asks
 * before a download and offers a picker for the page's file inputs.
 */
public class InnerWebView extends WebView
{
	public Activity context;
	/**
	 * Bound to the looper of the thread that constructs the view.
	 */
	public Handler mHandler = new Handler();
	public Stack historyback = new Stack();
	public String OrgTitle = "";
	public ValueCallback mUploadMessage;

	public InnerWebView(Activity context)
	{
		super(context);
		this.context = context;
		// Pages run with JavaScript on.
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new InnerWebViewClient(this));
		setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
		setDownloadListener(new DownloadStartListener(this));
	}

	/** The picked file of a page's file input (request 1). */
	public void onFileChosen(android.content.Intent data)
	{
		if (mUploadMessage != null)
			mUploadMessage.onReceiveValue(data == null ? null : data.getData());
		mUploadMessage = null;
	}
}
