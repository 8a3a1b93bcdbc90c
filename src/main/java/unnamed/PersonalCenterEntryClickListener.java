/*
 * Click handler for one personal-center entry: it dispatches the entry's action through the
 * controller's activity, then marks on the personal-center view that an entry was clicked.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopPersonalCenterView;

final class PersonalCenterEntryClickListener
	implements View.OnClickListener
{
	private ShopItem item;
	private PersonalCenterController owner;

	PersonalCenterEntryClickListener(PersonalCenterController controller, ShopItem shopItem)
	{
		this.owner = controller;
		this.item = shopItem;
	}

	@Override
    public final void onClick(View view)
	{
		ActionDispatcher.dispatch(owner.activity, this.item.action, null);
		WeShopPersonalCenterView.setEntryClicked(owner.personalCenterView, true);
	}
}
