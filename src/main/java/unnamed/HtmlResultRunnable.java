/*
 * Posted by HtmlLoadRunnable when a load returns an unsuccessful status. When run, it hands that
 * status and the view's activity to the detail view's handleFailedResult.
 */
package unnamed;

import cn.a21.client424686.view.WeiboDetailPageView;

/**
 * 界面的处理函数
 *
 */
final class HtmlResultRunnable implements Runnable
{
	private HtmlLoadRunnable loader;
	private ReplyStatus result;
	HtmlResultRunnable(HtmlLoadRunnable loader,ReplyStatus result){
		this.loader=loader;
		this.result=result;
	}
	public final void run(){
		this.loader.detailView.handleFailedResult(WeiboDetailPageView.getActivity(this.loader.detailView),this.result);
    }
}
