/*
 * Background job that marks the detail view's receiver address as default and sends the update. On
 * success it sets result code 10003 and finishes the activity. On failure it posts an error alert
 * to the UI thread. The loading dialog is dismissed in both cases and also when an exception is
 * caught.
 */
package unnamed;

import android.content.Intent;

import cn.a21.client424686.view.WeShopReceiverAddressDetailView;

final class ReceiverAddressSetDefaultRunnable
	implements Runnable
{
	final ReceiverAddressSetDefaultClickListener listener;

	ReceiverAddressSetDefaultRunnable(ReceiverAddressSetDefaultClickListener setDefaultClickListener)
	{
		this.listener = setDefaultClickListener;
	}

	@Override
	public final void run()
	{
		// The flag is set on the shared address before the request, so it stays true in memory
		// even if the update fails.
		WeShopReceiverAddressDetailView.getReceiverAddress(this.listener.detailView).isDefault = true;
		try
		{
			ReplyStatus updateResult = ApiClient.updateReceiverAddress(WeShopReceiverAddressDetailView.getActivity(this.listener.detailView), WeShopReceiverAddressDetailView.getReceiverAddress(this.listener.detailView));
			if (!updateResult.success)
			{
				WeShopReceiverAddressDetailView.getContentView(this.listener.detailView).post(new ReceiverAddressErrorDialogRunnable(this, updateResult));
			}
			else
			{
				Intent intent = new Intent();
				WeShopReceiverAddressDetailView.getActivity(this.listener.detailView).setResult(10003, intent);
				WeShopReceiverAddressDetailView.getActivity(this.listener.detailView).finish();
			}
			WeShopReceiverAddressDetailView.getLoadingDialog(this.listener.detailView).dismiss();
		}
		catch (Exception exception)
		{
			WeShopReceiverAddressDetailView.getLoadingDialog(this.listener.detailView).dismiss();
			exception.printStackTrace();
		}
	}
}
