/*
 * Opens the address editor for the address shown on the detail view. It builds an intent for
 * BaseActivity carrying the IsModify flag, the current receiver address and an action item of type
 * 213. It then starts that intent for a result with request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopReceiverAddressDetailView;

public final class ReceiverAddressEditClickListener
	implements View.OnClickListener
{
	private WeShopReceiverAddressDetailView detailView;

	public ReceiverAddressEditClickListener(WeShopReceiverAddressDetailView view)
	{
		detailView = view;
	}

	@Override
    public final void onClick(View view)
	{
		WeShopReceiverAddressDetailView.getLoadingDialog(detailView).show();
		Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(detailView), BaseActivity.class);
		intent.putExtra("IsModify", true);
		intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverAddress(detailView));
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 213;
		intent.putExtra("ActionItem", actionItem);
		WeShopReceiverAddressDetailView.getActivity(detailView).startActivityForResult(intent, 60234);
		// The loading dialog is shown and dismissed within this one call, around the activity
		// launch.
		WeShopReceiverAddressDetailView.getLoadingDialog(detailView).dismiss();
	}
}
