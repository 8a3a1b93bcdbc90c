package unnamed;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopOrderSubmitView;

/**
 * Prices the order again (WsOrderConfirm with the chosen Quantity and CouponID, for the order the
 * confirmation made) and hands the reply to OrderSubmitPriceTask on the UI thread.
 */
public final class OrderSubmitPriceWorker implements Runnable
{
	public OrderSubmitRepriceListener holder;

	public OrderSubmitPriceWorker(OrderSubmitRepriceListener holder)
	{
		this.holder = holder;
	}

	/** Shows result in the view now (the first confirmation). */
	public void apply(OrderSubmitResult result)
	{
		// Runs the task on the calling thread instead of posting it, so this must be called on the
		// UI thread.
		new OrderSubmitPriceTask(this, result).run();
	}

	@Override
	public void run()
	{
		final WeShopOrderSubmitView view = holder.view;
		BaseActivity activity = WeShopOrderSubmitView.getActivity(view);
		WeShopOrderSubmitView.SubmitRequest request = WeShopOrderSubmitView.getSubmitRequest(view);
		OrderSubmitResult result = null;
		try
		{
			// Runs on the worker thread; quantity and coupon are read once here, so later changes
			// wait for the next pricing.
			String url = UrlBuilder.getBaseUrl(activity, "") + "/weshop/order/WsOrderConfirm." + UrlBuilder.extension + "?" + activity.actionItem.actionParam
					+ "&Quantity=" + request.quantity + "&CouponID=" + request.couponId + "&" + WeShopOrderSubmitView.getOrderInfo(view).action.actionParam + UrlBuilder.getCommonParams(activity);
			result = new OrderSubmitResult(HttpClient.request(activity, url, 0, false, false));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Any failure, network or parse, leaves result null and shows the no-data error; both
		// outcomes are posted to the view's thread.
		if (result != null)
		{
			view.post(new OrderSubmitPriceTask(this, result));
			return;
		}
		view.post(new Runnable()
		{
			public void run()
			{
				WeShopOrderSubmitView.showErrorDialog(view, WeShopOrderSubmitView.createErrorDialog(view), view.getResources().getString(R.string.toast_nodata));
			}
		});
	}
}
