package unnamed;

import cn.a21.client424686.view.WeShopReceiverAddressAddView;

/**
 * Posts the dialog runnable once more to the content view, which adds one extra hop through the
 * message queue.
 */
final class CityListFailureRunnable
	implements Runnable
{
	final CityListLoadRunnable loader;

	CityListFailureRunnable(CityListLoadRunnable loadRunnable)
	{
		this.loader = loadRunnable;
	}

	@Override
	public final void run()
	{
		WeShopReceiverAddressAddView.getContentView(this.loader.listener.addView).post(new CityListFailureDialogRunnable(this));
	}
}
