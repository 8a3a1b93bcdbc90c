/*
 * On a tap, dispatches the action of the first item in the category's content list, so the
 * category must hold at least one item or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopUserInfoView;

public final class UserInfoCategoryClickListener implements View.OnClickListener
{

	private WeShopUserInfoView view;
	private ShopCategory category;
	
	public UserInfoCategoryClickListener(WeShopUserInfoView view,ShopCategory category){
		this.view = view;
		this.category = category;		
	}
	
	@Override
	public void onClick(View v)
	{
			ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view),((ShopItem)this.category.content.items.get(0)).action ,null);
	}

	
}
