/*
 * Runs on the UI thread after a comment delete fails, and shows the server's reply message through
 * the detail page view, reached through the worker, listener and adapter chain.
 */
package unnamed;

import cn.a21.client424686.view.WeShopDetailPageView;

final class CommentDeleteErrorPoster implements Runnable
{
    private CommentDeleteWorker parent;
    private ReplyStatus result;
    
	CommentDeleteErrorPoster(CommentDeleteWorker parent, ReplyStatus result)
	{
		this.parent = parent;
		this.result = result;
	}
	
    public final void run()
    {
    	WeShopDetailPageView.showMessage(this.parent.parent.adapter.view, WeShopDetailPageView.getActivity(this.parent.parent.adapter.view), this.result.message);
    }
}
