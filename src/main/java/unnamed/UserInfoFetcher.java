package unnamed;

import android.content.Context;

import cn.a21.client424686.view.WeShopUserInfoView;

/**
 * Background fetch of the user info; the UI is touched only through the posted UserInfoUpdater.
 */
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
			UserInfoResult r = ApiClient.fetchUserInfo((Context) WeShopUserInfoView.getActivity(listener.activity));
			// A failed status is ignored silently, and an exception is only printed, so the screen
			// keeps its old data.
			if(r.status.success)WeShopUserInfoView.getUiHandler(listener.activity).post(new UserInfoUpdater(this, r));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
