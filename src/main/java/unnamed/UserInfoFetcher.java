/*
 * Fetches user info through ApiClient off the UI thread and posts a successful result to
 * UserInfoUpdater on the view's UI handler. A failed status is dropped without notice, and
 * exceptions are only printed.
 */
package unnamed;

import cn.a21.client424686.view.WeShopUserInfoView;

final class UserInfoFetcher implements Runnable
{
	final UserInfoActivityResultListener listener;
	
	UserInfoFetcher(UserInfoActivityResultListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		try
		{
			UserInfoResult result = ApiClient.fetchUserInfo(WeShopUserInfoView.getActivity(listener.userInfoView));
			if(result.status.success)WeShopUserInfoView.getUiHandler(listener.userInfoView).post(new UserInfoUpdater(this, result));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
