/*
 * Returns the tapped address to the activity that opened the address screen, putting it under
 * "ReceiverInfo" with result code 10002 before the screen finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class ReceiverAddressSelectListener implements View.OnClickListener
{
	private int position;
	private ReceiverAddressAdapter adapter;
	 
	ReceiverAddressSelectListener(ReceiverAddressAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
		Intent i = new Intent();
		i.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(adapter.view).addresses.get(position));
		adapter.activity.setResult(10002, i);
		// setResult is called before finish so that the caller receives 10002 and the address
		// instead of a cancelled result.
		adapter.activity.finish();
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
		
	}

}
