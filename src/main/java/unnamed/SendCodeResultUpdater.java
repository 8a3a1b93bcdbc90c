/*
 * Runs on the UI thread when a send-code request fails and shows the server's message through the
 * login view.
 */
package unnamed;

import cn.a21.client424686.view.WeShopLoginView;

final class SendCodeResultUpdater implements Runnable
{
    private SendCodeRunnable parent;
    private ReplyStatus result;
    
	SendCodeResultUpdater(SendCodeRunnable parent, ReplyStatus result)
	{
		this.parent = parent;
		this.result = result;
	}
	
    public final void run()
    {
    	WeShopLoginView.showMessage(this.parent.parent.view, WeShopLoginView.getActivity(this.parent.parent.view), this.result.message);
    }
}
