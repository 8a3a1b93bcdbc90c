/*
 * Opens the order list with the parameter FilterType=6 through MyOrderTask, first recording
 * MY_ORDERS as the view's action type so that UserInfoActivityResultListener refreshes the order
 * count when a result comes back.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class UserInfoFilterClickListener implements View.OnClickListener
{

	private WeShopUserInfoView userInfoView;

	public UserInfoFilterClickListener(WeShopUserInfoView userInfoView){
		this.userInfoView = userInfoView;		
	}
	
	@Override
	public void onClick(View v)
	{
		final ActionItem ordersAction = new ActionItem();
		
		ordersAction.actionType = ActionDispatcher.MY_ORDERS;
		WeShopUserInfoView.setActionType(this.userInfoView, ActionDispatcher.MY_ORDERS);
		
		ordersAction.actionParam = "FilterType=6";
		new MyOrderTask(WeShopUserInfoView.getActivity(this.userInfoView),ordersAction,1,null,null,null).execute();		
		
	}
	

	
}
