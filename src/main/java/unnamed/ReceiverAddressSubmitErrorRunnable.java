/*
 * Posted by ReceiverAddressSubmitRunnable when adding a new address fails; on the UI thread it
 * shows the add result's status message through the add-address view's error display.
 */
package unnamed;

import cn.a21.client424686.view.WeShopReceiverAddressAddView;

final class ReceiverAddressSubmitErrorRunnable
	implements Runnable
{
	private ReceiverAddResult result;
	private ReceiverAddressSubmitRunnable submitter;

	ReceiverAddressSubmitErrorRunnable(ReceiverAddressSubmitRunnable submitRunnable, ReceiverAddResult addResult)
	{
		this.submitter = submitRunnable;
		this.result = addResult;
	}

	@Override
	public final void run()
	{
		WeShopReceiverAddressAddView.showError(this.submitter.listener.addView, WeShopReceiverAddressAddView.getActivity(this.submitter.listener.addView), this.result.status.message);
	}
}
