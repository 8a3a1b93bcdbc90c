/*
 * Fetches the user's order counts on a worker thread and hands a successful OrderCountResult to
 * OrderCountUpdater through the view's UI handler, so the badges are touched only on that
 * handler's thread. A failed status goes to showError with the server message, while exceptions
 * are only printed.
 */
package unnamed;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopUserInfoView;

public final class OrderCountFetcher implements Runnable
{

	final WeShopUserInfoView userInfoView;
	
	public OrderCountFetcher(WeShopUserInfoView userInfoView){
			this.userInfoView = userInfoView;
	}

	@Override
	public void run()
	{
		try
		{
			BaseActivity pActivity = WeShopUserInfoView.getActivity(userInfoView);
			// The URL is built as the server base, then the order-count path with
			// UrlBuilder.extension, then the common query parameters.
			String url = UrlBuilder.getBaseUrl(pActivity, "")+"/weshop/order/wsordernumber."+UrlBuilder.extension+"?"+UrlBuilder.getCommonParams(pActivity);		
			OrderCountResult r = new OrderCountResult(HttpClient.request(pActivity, url, 0, true, false));
			if(r.status.success)WeShopUserInfoView.getUiHandler(this.userInfoView).post(new OrderCountUpdater(this, r));
			else WeShopUserInfoView.showError(this.userInfoView, WeShopUserInfoView.getActivity(this.userInfoView), r.status.message);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
	}

}
