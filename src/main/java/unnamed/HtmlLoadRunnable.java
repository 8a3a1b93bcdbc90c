/*
 * Loads the detail page's HTML for the request held by a WeiboDetailPageView and stores the reply
 * as the view's page data. A successful reply is shown at once, while a failed status or a thrown
 * exception is posted through the view's handler to HtmlResultRunnable or ErrorDialogRunnable.
 */
package unnamed;

import cn.a21.client424686.view.WeiboDetailPageView;

public final class HtmlLoadRunnable implements Runnable
{

	final WeiboDetailPageView detailView;
	
	public HtmlLoadRunnable(WeiboDetailPageView detailView){
		this.detailView = detailView;
	}
	
    public final void run() {
        // A run does nothing while the view's loading flag is set, and the flag is raised right
        // away so later runs are skipped until it is cleared.
        if(!WeiboDetailPageView.isLoading(this.detailView)){
            WeiboDetailPageView.setLoading(this.detailView, true);
            
            ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
            try{
                WeiboDetailPageView.setPageData(this.detailView, ApiClient.loadHtml(
                		WeiboDetailPageView.getActivity(this.detailView),
                        WeiboDetailPageView.getRequest(this.detailView).url,
                        WeiboDetailPageView.getRequest(this.detailView).id,
                        "", 
                        WeiboDetailPageView.getRequest(this.detailView).type,
                        1, 
                        0, "", "", 200,WeiboDetailPageView.getRequest(this.detailView),true));
                
                ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
                
                // A failed status is not handled here; it is wrapped and posted through the view's
                // handler for the view to deal with.
                if(!WeiboDetailPageView.getPageData(this.detailView).status.success){
                	ReplyStatus result = WeiboDetailPageView.getPageData(this.detailView).status;
                	WeiboDetailPageView.getHandler(this.detailView).post(new HtmlResultRunnable(this,result));
                }else{
            		// 展示数据
                	WeiboDetailPageView.showHtml(this.detailView, WeiboDetailPageView.getActivity(this.detailView),WeiboDetailPageView.getPageData(this.detailView).header.info);
                	// Clearing the flag lets a later run load the page again.
                	WeiboDetailPageView.setLoading(this.detailView, false);
                    WeiboDetailPageView.getProgressDialog(this.detailView).dismiss();
              	
                }
            }catch(Exception e){
                e.printStackTrace();
                
                // The flag is reset and the dialog closed before the error is posted, so a retry
                // is not blocked.
                WeiboDetailPageView.setLoading(this.detailView, false);
                WeiboDetailPageView.getProgressDialog(this.detailView).dismiss();
                
                WeiboDetailPageView.getHandler(this.detailView).post(new ErrorDialogRunnable(this,e));
            }
        }
    }	
}
