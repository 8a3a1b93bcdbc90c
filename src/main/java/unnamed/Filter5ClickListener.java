/*
 * On click, requests the orders list filtered by FilterType=5. A MY_ORDERS action item is built,
 * the same action type is set on the user-info view, and a MyOrderTask runs with it.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class Filter5ClickListener implements View.OnClickListener {

	private WeShopUserInfoView userInfoView;
	
	public Filter5ClickListener (WeShopUserInfoView userInfoView){
		this.userInfoView = userInfoView;
	}
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.actionType = ActionDispatcher.MY_ORDERS;
		WeShopUserInfoView.setActionType(this.userInfoView, ActionDispatcher.MY_ORDERS);	
		item.actionParam = "FilterType=5";
		new MyOrderTask(WeShopUserInfoView.getActivity(this.userInfoView),item,1,null,null,null).execute();
	}


}
