package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import cn.a21.client424686.view.WeShopOrderSubmitView;

/**
 * Asks the backend to price the order again when a coupon is picked or the quantity dialog closes
 * on another quantity.
 */
public final class OrderSubmitRepriceListener implements AdapterView.OnItemClickListener, DialogInterface.OnDismissListener
{
	public WeShopOrderSubmitView view;

	public OrderSubmitRepriceListener(WeShopOrderSubmitView view)
	{
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView parent, View row, int position, long id)
	{
		// The coupon is stored before the worker starts, since the worker reads it back from the
		// request.
		WeShopOrderSubmitView.getSubmitRequest(view).couponId = ((CouponItem) parent.getItemAtPosition(position)).couponId;
		new Thread(new OrderSubmitPriceWorker(this)).start();
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// Compares with priceInfo.count of the order info; closing on an equal quantity makes no
		// call.
		if (WeShopOrderSubmitView.getSubmitRequest(view).quantity != WeShopOrderSubmitView.getOrderInfo(view).priceInfo.count)
			new Thread(new OrderSubmitPriceWorker(this)).start();
	}
}
