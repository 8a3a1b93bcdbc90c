/*
 * Reacts to results from activities started by the cart. Request 60123 with result 10009 reloads
 * the cart. Request 60234 while in edit mode, with any result code, leaves edit mode, reloads the
 * cart and restores the edit icon. Both checks run in turn.
 */
package unnamed;

import android.content.Intent;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeShopCartView;

public final class CartActivityResultListener implements ActivityResultListener {
	private WeShopCartView owner;
	public CartActivityResultListener(WeShopCartView view) {
		this.owner = view;
	}
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60123 && resultCode == 10009) {
			WeShopCartView.reloadCart(this.owner);
		}

		if (requestCode == 60234 && WeShopCartView.isEditing(this.owner)) {
			WeShopCartView.setEditing(this.owner, false);
			WeShopCartView.reloadCart(this.owner);
			WeShopCartView.getEditButton(this.owner).setImageDrawable(WeShopCartView.getActivity(this.owner).getResources().getDrawable(R.drawable.cart_icon_edit));
		}
	}
}
