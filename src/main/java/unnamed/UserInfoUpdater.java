/*
 * Runs on the UI thread with a successful UserInfoResult. It stores the user data on the view,
 * then shows the recommendation layout with its content when a recommendation is present and hides
 * the layout otherwise.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

final class UserInfoUpdater implements Runnable
{
	private UserInfoFetcher fetcher;
	private UserInfoResult result;

	UserInfoUpdater(UserInfoFetcher fetcher, UserInfoResult result)
	{
		this.fetcher = fetcher;
		this.result = result;
	}

	@Override
	public void run()
	{
		WeShopUserInfoView.setUserData(fetcher.listener.userInfoView, result.userData);
		
		// Read back through getUserData after storing it, so a null userData or a null
		// recommendation both hide the layout instead of failing in showRecommendation.
		if((WeShopUserInfoView.getUserData(fetcher.listener.userInfoView)==null) || (WeShopUserInfoView.getUserData(fetcher.listener.userInfoView).recommendation==null))
		{
			WeShopUserInfoView.getRecommendationLayout(fetcher.listener.userInfoView).setVisibility(View.GONE);
		}
		else
		{
			WeShopUserInfoView.getRecommendationLayout(fetcher.listener.userInfoView).setVisibility(View.VISIBLE);
			fetcher.listener.userInfoView.showRecommendation(WeShopUserInfoView.getUserData(fetcher.listener.userInfoView).recommendation,WeShopUserInfoView.getUserData(fetcher.listener.userInfoView).recommendation.detail);
			
		}
	}
}
