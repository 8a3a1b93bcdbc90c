/*
 * Reacts to results of request 60234 on the user info screen. Result 10099 with isFromUserInfo set
 * to true finishes the screen. Then, for any result code of that request, the recorded action type
 * picks a refresh: the order count for MY_ORDERS, or a new user info fetch on a worker thread for
 * MESSAGE_HISTORY.
 */
package unnamed;

import android.content.Intent;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class UserInfoActivityResultListener implements ActivityResultListener
{
	final WeShopUserInfoView userInfoView;
	
    public UserInfoActivityResultListener(WeShopUserInfoView userInfoView)
    {
    	this.userInfoView = userInfoView; 
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 60234)
		{
			if (resultCode == 10099)
			{				
				if (data!=null)
				{				
				   if (data.getBooleanExtra("isFromUserInfo", false))
				   {
					   WeShopUserInfoView.getActivity(userInfoView).finish();
				   }
				}
	
			  
			}
		
		if (WeShopUserInfoView.getActionType(userInfoView) == ActionDispatcher.MY_ORDERS)
		{				
			WeShopUserInfoView.refreshOrderCount(this.userInfoView);
		}
		
		if (WeShopUserInfoView.getActionType(userInfoView) == ActionDispatcher.MESSAGE_HISTORY)
		{

			new Thread(new UserInfoFetcher(this)).start();
		}
		}
		
	}

	
}
