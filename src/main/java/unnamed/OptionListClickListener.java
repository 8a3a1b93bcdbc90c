/*
 * When clicked, starts OptionListActivity for a result, marking the intent as extended and as
 * coming from the user-info view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.a21.client424686.OptionListActivity;
import cn.a21.client424686.view.WeShopUserInfoView;

public final class OptionListClickListener implements View.OnClickListener
{
	private WeShopUserInfoView userInfoView;
	
	public OptionListClickListener(WeShopUserInfoView userInfoView){
		this.userInfoView = userInfoView;
	}
	
    public final void onClick(View v) {
    	
    	Intent intent = new Intent(WeShopUserInfoView.getActivity(this.userInfoView), OptionListActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("isFromUserInfo", true);
        // HideAccount is put only for the values "1" and "0"; any other value leaves that extra
        // out of the intent.
        if (WeShopUserInfoView.getHideAccount(this.userInfoView).equals("1")) {
			intent.putExtra("HideAccount", true);
		} else if (WeShopUserInfoView.getHideAccount(this.userInfoView).equals("0")) {
			intent.putExtra("HideAccount", false);	
		}
        // Request code 60234 identifies this launch when the result returns to the activity.
        WeShopUserInfoView.getActivity(this.userInfoView).startActivityForResult(intent, 60234);
        
		return;
	}
}
