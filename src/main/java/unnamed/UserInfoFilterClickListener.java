package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

/**
 * Opens the order list with FilterType=6, recording action type 232 so the activity result
 * refreshes order counts.
 */
public final class UserInfoFilterClickListener implements View.OnClickListener
{

	private WeShopUserInfoView activity;

	public UserInfoFilterClickListener(WeShopUserInfoView activity){
		this.activity = activity;		
	}
	
	@Override
	public void onClick(View v)
	{
		final ActionItem pActiontItem = new ActionItem();
		
		pActiontItem.actionType = ActionDispatcher.MY_ORDERS;
		// The action type must be stored before the task runs; UserInfoActivityResultListener
		// reads it on return.
		WeShopUserInfoView.setActionType(this.activity, ActionDispatcher.MY_ORDERS);
		
		pActiontItem.actionParam = "FilterType=6";
		new MyOrderTask(WeShopUserInfoView.getActivity(this.activity),pActiontItem,1,null,null,null).execute();		
		
	}
	

	
}
