/*
 * Loads the content view's generated HTML into its web view with network images blocked;
 * InnerWebViewClient unblocks them when the page finishes, so the text appears first.
 */
package unnamed;

import cn.a21.client424686.view.ContentShowView;

public final class LoadHtmlTask implements Runnable {
	
	private ContentShowView contentView;
	
	public LoadHtmlTask(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public final void run() {
		try {
			contentView.webView.getSettings().setBlockNetworkImage(true);
			ApiClient.logDebug("ZhuiDebug","ReadyLoadData");
	        contentView.webView.loadDataWithBaseURL("",contentView.getHtml(),"text/html","utf-8","");
	        ApiClient.logDebug("ZhuiDebug","StartLoadData");
		} catch (Exception e) {}
	}
}
