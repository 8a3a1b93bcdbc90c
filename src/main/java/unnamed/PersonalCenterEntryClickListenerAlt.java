/*
 * Behaves the same as PersonalCenterEntryClickListener: it dispatches the shop item's action with
 * the controller's activity, then sets the personal-center view's entry-clicked flag to true.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopPersonalCenterView;

final class PersonalCenterEntryClickListenerAlt
	implements View.OnClickListener
{
	private ShopItem item;
	private PersonalCenterController owner;

	PersonalCenterEntryClickListenerAlt(PersonalCenterController controller, ShopItem shopItem)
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
