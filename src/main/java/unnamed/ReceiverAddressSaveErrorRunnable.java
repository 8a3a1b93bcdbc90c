/*
 * Posted by ReceiverAddressSubmitRunnable when updating an existing address fails; on the UI
 * thread it shows the reply's status message through the add-address view's error display.
 */
package unnamed;

import cn.a21.client424686.view.WeShopReceiverAddressAddView;

final class ReceiverAddressSaveErrorRunnable
	implements Runnable
{
	private ReceiverAddressSubmitRunnable submitter;
	private ReplyStatus result;

	ReceiverAddressSaveErrorRunnable(ReceiverAddressSubmitRunnable submitRunnable, ReplyStatus apiResult)
	{
		this.submitter = submitRunnable;
		this.result = apiResult;
	}

	@Override
	public final void run()
	{
		WeShopReceiverAddressAddView.showError(this.submitter.listener.addView, WeShopReceiverAddressAddView.getActivity(this.submitter.listener.addView), this.result.message);
	}
}
