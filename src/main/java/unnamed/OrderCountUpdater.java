/*
 * Runs on the UI thread with a successful OrderCountResult. It hides the loading view, then shows
 * each of the five count badges with its number when the count is above zero and hides it
 * otherwise.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

final class OrderCountUpdater implements Runnable
{
	private OrderCountFetcher fetcher;
	private OrderCountResult result;

	OrderCountUpdater(OrderCountFetcher fetcher, OrderCountResult result)
	{
		this.fetcher = fetcher;
		this.result = result;
	}

	@Override
	public void run()
	{
	
		
		WeShopUserInfoView.getLoadingView(fetcher.userInfoView).setVisibility(View.GONE);
		
		// A zero or negative count hides the badge instead of showing it; for example, firstCount
		// 3 shows "3" and firstCount 0 hides the badge.
		if (result.firstCount >0)
		{
			WeShopUserInfoView.getFirstBadge(fetcher.userInfoView).setVisibility(View.VISIBLE);
			// Concatenating with an empty string turns the int into its decimal text, whereas
			// passing the int itself to setText would make it read as a resource id.
			WeShopUserInfoView.getFirstBadge(fetcher.userInfoView).setText(""+result.firstCount);	
		}
		else
		    WeShopUserInfoView.getFirstBadge(fetcher.userInfoView).setVisibility(View.GONE);
		
		if (result.secondCount >0)
		{
			WeShopUserInfoView.getSecondBadge(fetcher.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getSecondBadge(fetcher.userInfoView).setText(""+result.secondCount);
		}
			
		else
		    WeShopUserInfoView.getSecondBadge(fetcher.userInfoView).setVisibility(View.GONE);
		
		if (result.thirdCount >0)
		{
			WeShopUserInfoView.getThirdBadge(fetcher.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getThirdBadge(fetcher.userInfoView).setText(""+result.thirdCount);
		}
			
		else
			WeShopUserInfoView.getThirdBadge(fetcher.userInfoView).setVisibility(View.GONE);		
		
		if (result.fourthCount >0)
		{
			WeShopUserInfoView.getFourthBadge(fetcher.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getFourthBadge(fetcher.userInfoView).setText(""+result.fourthCount);	
		}
			
		else
			WeShopUserInfoView.getFourthBadge(fetcher.userInfoView).setVisibility(View.GONE);
		
		if (result.fifthCount >0)
		{
			WeShopUserInfoView.getFifthBadge(fetcher.userInfoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getFifthBadge(fetcher.userInfoView).setText(""+result.fifthCount);
		}
		else
			WeShopUserInfoView.getFifthBadge(fetcher.userInfoView).setVisibility(View.GONE);
	
		

	}
}
