/*
 * Fetches logistic data for the chosen item's actionParam on a worker thread, closes the loading
 * dialog, and posts LogisticRefreshTask with the result to the UI handler.
 */
package unnamed;

import cn.a21.client424686.view.WeShopLogisticView;

public final class LogisticLoader implements Runnable
{
	final LogisticItemClickListener parent;
	
	public LogisticLoader(LogisticItemClickListener parent)
	{
		this.parent = parent;
	}
	
	public final void run()
	{
		try
		{
			LogisticResult result = ApiClient.getLogistic(WeShopLogisticView.getActivity(this.parent.view), this.parent.item.actionParam);
			WeShopLogisticView.getLoadingDialog(this.parent.view).dismiss();
			WeShopLogisticView.getUiHandler(this.parent.view).post(new LogisticRefreshTask(this, result));
		}
		catch(Exception e)
		{
			// On failure only the dialog is closed, and no refresh is posted.
			WeShopLogisticView.getLoadingDialog(this.parent.view).dismiss();
			e.printStackTrace();
		}
	}
}
