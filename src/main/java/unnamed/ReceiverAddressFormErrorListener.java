/*
 * Dialog button listener whose click does nothing; its constructor discards the add-address view
 * it is given.
 */
package unnamed;

import android.content.DialogInterface;

import cn.a21.client424686.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressFormErrorListener
	implements DialogInterface.OnClickListener
{
	public ReceiverAddressFormErrorListener(WeShopReceiverAddressAddView view)
	{
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
	}
}
