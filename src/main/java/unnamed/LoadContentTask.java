/*
 * Background job that fetches a content page, stores it on the content view and hands the outcome
 * to the UI thread through the view's handler. The view's loading flag stops a second run from
 * starting while one is in progress.
 */
package unnamed;

import cn.a21.client424686.view.ContentShowView;

public final class LoadContentTask implements Runnable {
	
	final ContentShowView contentView;
	
	public LoadContentTask(ContentShowView contentView){
		this.contentView = contentView;
	}
	
	@Override
	public final void run() {
		try {
			if(!contentView.loading) {
				ApiClient.logDebug("ZhuiDebug","screenwidth"+contentView.screenwidth+":");
				contentView.loading=true;
				
				// Page 1 starts a fresh buffer; later pages keep the existing one.
				if(contentView.CurrentPage==1) contentView.webcontent = new StringBuilder();
				int noOptimize = contentView.prefs.getInt("NoOptimize", 0);
				contentView.NightMode = contentView.prefs.getBoolean("NightMode", false);
	            contentView.contentshowInfo = ApiClient.fetchContent(contentView.context,contentView.ai.site, contentView.ai.viewType, contentView.url, contentView.ai.options, contentView.CurrentPage, noOptimize, contentView.NavID, contentView.Refresh, contentView.screenwidth, contentView.ai, contentView.Refresh == "1");
				// Cleared after the fetch so that following page loads don't ask for a refresh
				// again.
				contentView.Refresh = "0";
				contentView.progressDialog.dismiss();
				ApiClient.logDebug("ZhuiDebug","EndLoadingHtml");
				if(!contentView.contentshowInfo.result.success) {
					contentView.progressDialog.dismiss();
					// A failed reply opens the action dialog, whose entries can dispatch actions
					// or retry.
					contentView.GetActionDialog(contentView.context,contentView.contentshowInfo.result);
				} else {
					contentView.mHandler.post(new ContentLoadSuccessRunnable(this));
					contentView.loading = false;
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
			// Clearing the flag lets a retry start; the error itself is shown on the UI thread.
			contentView.loading = false;
        	contentView.progressDialog.dismiss();
        	contentView.mHandler.post(new ContentLoadErrorRunnable(this,e));
        }
	}
}
