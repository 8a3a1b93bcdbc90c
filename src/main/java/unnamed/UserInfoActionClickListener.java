/*
 * Starts a fixed action from the user info screen. The action type is recorded on the view before
 * dispatching, so UserInfoActivityResultListener reads it when a result comes back and picks a
 * refresh from it.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class UserInfoActionClickListener implements View.OnClickListener
{

	private WeShopUserInfoView view;
	private int actionType;
	
	public UserInfoActionClickListener(WeShopUserInfoView view,int actionType){
		this.view = view;
		this.actionType = actionType;		
	}
	
	@Override
	public void onClick(View v)
	{
			final ActionItem entryAction = new ActionItem();
			entryAction.actionType = this.actionType;
			WeShopUserInfoView.setActionType(this.view, this.actionType);
			ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view),entryAction,null);
	}

	
}
