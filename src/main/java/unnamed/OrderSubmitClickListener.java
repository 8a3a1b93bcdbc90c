/*
 * Submit button handler for the order screen: it passes the order info's action to
 * ActionDispatcher, together with the view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener
	implements View.OnClickListener
{
	private WeShopOrderSubmitView submitView;

	public OrderSubmitClickListener(WeShopOrderSubmitView view)
	{
		this.submitView = view;
	}

	@Override
	public final void onClick(View view)
	{
		ActionDispatcher.dispatch(WeShopOrderSubmitView.getActivity(this.submitView), WeShopOrderSubmitView.getOrderInfo(this.submitView).action, null);
	}
}
