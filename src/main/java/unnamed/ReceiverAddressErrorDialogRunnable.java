/*
 * Posted to the UI thread by ReceiverAddressSetDefaultRunnable when the set-default update fails;
 * shows an alert with the reply's message and one neutral OK button handled by
 * ReceiverAddressErrorDialogListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.a21.client424686.view.WeShopReceiverAddressDetailView;

final class ReceiverAddressErrorDialogRunnable
	implements Runnable
{
	private ReplyStatus result;
	private ReceiverAddressSetDefaultRunnable runner;

	ReceiverAddressErrorDialogRunnable(ReceiverAddressSetDefaultRunnable setDefaultRunnable, ReplyStatus apiResult)
	{
		this.runner = setDefaultRunnable;
		this.result = apiResult;
	}

	@Override
	public final void run()
	{
		new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(this.runner.listener.detailView)).setIcon(R.drawable.alert_icon).setTitle(R.string.main_tip).setMessage(this.result.message).setNeutralButton(R.string.button_ok, new ReceiverAddressErrorDialogListener(this)).show();
	}
}
