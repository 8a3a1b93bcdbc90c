/*
 * Click handler on the order list that returns to the main screen, started from the activity that
 * hosts the order view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.main;
import cn.a21.client424686.view.WeShopMyOrderView;

public final class OpenHomeClickListener implements View.OnClickListener
{
	private WeShopMyOrderView orderView;

	public OpenHomeClickListener(WeShopMyOrderView myOrderView)
	{
		orderView = myOrderView;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
		// Screens above main are closed and an existing main is reused.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// No extras are passed; only the flags above decide whether main is recreated.
		WeShopMyOrderView.getActivity(orderView).startActivity(intent);
	}
}
