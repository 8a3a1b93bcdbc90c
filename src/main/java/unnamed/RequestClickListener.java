/*
 * On click, records action type 241 on the user-info view. It then dispatches an action item of
 * that type through ActionDispatcher with the view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class RequestClickListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;
	
	public RequestClickListener (WeShopUserInfoView userInfoView){
		this.userInfoView = userInfoView;
	}
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = 241;
		WeShopUserInfoView.setActionType(this.userInfoView, 241);		
		ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.userInfoView), item,null);
		return;
	}


}
