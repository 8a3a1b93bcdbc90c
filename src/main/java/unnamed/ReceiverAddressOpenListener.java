/*
 * Opens the tapped address in a new BaseActivity, passing the address object as a Serializable
 * extra under "ReceiverInfo" together with an ActionItem.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

/**
 * Opens the address detail with action type 200004 and request 60234, which the result listeners
 * match on.
 */
final class ReceiverAddressOpenListener implements View.OnClickListener
{
	private int position;
	private ReceiverAddressAdapter adapter;
	
	ReceiverAddressOpenListener(ReceiverAddressAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
		
		Intent i = new Intent(adapter.activity, BaseActivity.class);		
		// The cast requires the address entry to be Serializable and throws ClassCastException at
		// runtime otherwise.
		i.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(adapter.view).addresses.get(position));
		
		ActionItem pActionItem = new ActionItem();
		pActionItem.actionType = 200004;
		
		i.putExtra("ActionItem", pActionItem);

		adapter.activity.startActivityForResult(i, 60234);
		// The dialog is dismissed as soon as the launch call returns, since startActivityForResult
		// does not wait for the new screen.
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
		
	}

}
