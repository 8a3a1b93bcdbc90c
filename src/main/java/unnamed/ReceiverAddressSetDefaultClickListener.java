/*
 * Handler for making the shown address the default: it shows the detail view's loading dialog,
 * then runs ReceiverAddressSetDefaultRunnable on a new thread, which dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopReceiverAddressDetailView;

public final class ReceiverAddressSetDefaultClickListener
	implements View.OnClickListener
{
	final WeShopReceiverAddressDetailView detailView;

	public ReceiverAddressSetDefaultClickListener(WeShopReceiverAddressDetailView view)
	{
		this.detailView = view;
	}

	@Override
    public final void onClick(View view)
	{
		WeShopReceiverAddressDetailView.getLoadingDialog(this.detailView).show();
		new Thread(new ReceiverAddressSetDefaultRunnable(this)).start();
	}
}
