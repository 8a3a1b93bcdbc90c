/*
 * Sets up the HTML-mode screen: it resets the title, takes the home URL from the config, looks up
 * the toolbar views and stores them on the activity, then wires or hides the toolbar depending on
 * config. After that it configures the WebView and loads the URL. Each listener created here
 * receives this task and reaches the activity through holder, so they all act on the same
 * activity. Loading comes last, after every client, listener and setting is in place.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.a21.client424686.HtmlModeActivity;
import cn.a21.client424686.JavascriptInterface;
import cn.a21.client424686.R;

final class HtmlModeInitTask implements Runnable {
    final HtmlModeHolder holder;

    HtmlModeInitTask(HtmlModeHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run()  {
        // Start from a blank title and the configured home page; url is read again below for
        // loadUrl and the debug log.
        holder.activity.currentTitle = "";
        holder.activity.url = holder.activity.config.homeUrl;
        HtmlModeActivity.setToolbarPanel(holder.activity, (LinearLayout) holder.activity.findViewById(R.id.btnpanel));
        HtmlModeActivity.setToolbarHandle(holder.activity, (ImageView) holder.activity.findViewById(R.id.zhuiimgview));
        HtmlModeActivity.setMenuButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.littlebtn));
        HtmlModeActivity.setBackButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.backbtn));
        HtmlModeActivity.setForwardButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.forwardbtn));
        HtmlModeActivity.setStopButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.stopbtn));
        HtmlModeActivity.setExitButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.httpbtn));
        // The stop button starts hidden in both toolbar modes.
        HtmlModeActivity.getStopButton(holder.activity).setVisibility(View.GONE);
        // With the toolbar on, each button gets a listener, and the menu button gets both a click
        // and a touch listener; with it off, the menu button, handle and whole panel are hidden
        // and no listeners are set.
        if (holder.activity.config.showToolbar) {
            HtmlModeActivity.getExitButton(holder.activity).setOnClickListener(new HtmlModeExitListener(this));
            HtmlModeActivity.getBackButton(holder.activity).setOnClickListener(new HtmlModeBackListener(this));
            HtmlModeActivity.getForwardButton(holder.activity).setOnClickListener(new HtmlModeForwardListener(this));
            HtmlModeActivity.getMenuButton(holder.activity).setOnClickListener(new HtmlModeMenuListener(this));
            HtmlModeActivity.getMenuButton(holder.activity).setOnTouchListener(new HtmlDragTouchListener(this));
            HtmlModeActivity.getToolbarHandle(holder.activity).setOnTouchListener(new HtmlToolbarTouchListener(this));
        }
        else {
            HtmlModeActivity.getMenuButton(holder.activity).setVisibility(View.GONE);
            HtmlModeActivity.getToolbarHandle(holder.activity).setVisibility(View.GONE);
            HtmlModeActivity.getToolbarPanel(holder.activity).setVisibility(View.GONE);
        }
        holder.activity.webView = (WebView) holder.activity.findViewById(R.id.realwebview);
        holder.activity.webView.getSettings().setJavaScriptEnabled(true);
        holder.activity.webView.getSettings().setSaveFormData(false);
        holder.activity.webView.getSettings().setSavePassword(false);
        holder.activity.webView.getSettings().setSupportZoom(false);
        holder.activity.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        holder.activity.webView.requestFocus(View.FOCUS_DOWN);
        holder.activity.webView.getSettings().setDatabaseEnabled(true);
        holder.activity.webView.getSettings().setDomStorageEnabled(true);
        // The stock WebChromeClient is wrapped by HtmlFileChooserChromeClient together with this
        // task.
        holder.activity.webView.setWebChromeClient(new HtmlFileChooserChromeClient(this, new WebChromeClient()));
        holder.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
        holder.activity.webView.setDownloadListener(new HtmlModeDownloadListener(this));
        holder.activity.webView.getSettings().setSupportMultipleWindows(false);
        holder.activity.webView.getSettings().setUseWideViewPort(true);
        holder.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        holder.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts reach JavascriptInterface under this exact name, so renaming it changes
        // what pages must call.
        holder.activity.webView.addJavascriptInterface(new JavascriptInterface(holder.activity), "zhuievent");
        holder.activity.webView.setWebViewClient(new HtmlModeWebViewClient(this));
        // Network images are blocked at this point, so the first load starts without fetching
        // them.
        holder.activity.webView.getSettings().setBlockNetworkImage(true);
        holder.activity.webView.loadUrl(holder.activity.url);
        ApiClient.logDebug("ZhuiDebug", holder.activity.url);
    }
}
