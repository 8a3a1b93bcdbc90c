/*
 * Turns the loaded cart result into what the cart screen shows. It shows the empty state when
 * there are no groups. Otherwise it flattens the shop groups into one row list, resets the total,
 * and installs a new CartAdapter. The cart result must already be stored on the view before this
 * runs.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopCartView;

import java.util.ArrayList;

public final class CartListUpdater implements Runnable {
    private WeShopCartView cartView;

    public CartListUpdater(WeShopCartView view) {
        cartView = view;
    }

    @Override
    public final void run() {
        // The empty state is chosen when groups is null, or when the request succeeded and
        // returned zero groups. It hides the top bar, list and bottom bar.
        if (WeShopCartView.getCartResult(cartView).groups == null || (WeShopCartView.getCartResult(cartView).status.success && WeShopCartView.getCartResult(cartView).groups.size() == 0)) {
            cartView.findViewById(R.id.cart_empty).setVisibility(View.VISIBLE);
            cartView.findViewById(R.id.cart_top).setVisibility(View.GONE);
            cartView.findViewById(R.id.cart_list).setVisibility(View.GONE);
            cartView.findViewById(R.id.cart_bottom).setVisibility(View.GONE);
        } else {
            ArrayList groups = WeShopCartView.getCartResult(cartView).groups;
            // The row list is rebuilt from scratch each run, so rows left from a previous load are
            // dropped.
            WeShopCartView.setItems(cartView, new ArrayList());
            for (int i = 0; i < groups.size(); i++) {
                CartItem cartItem = new CartItem();
                cartItem.shopId = ((CartGroup) groups.get(i)).shopId;
                cartItem.shopName = ((CartGroup) groups.get(i)).shopName;
                cartItem.shopInfo = ((CartGroup) groups.get(i)).shopInfo;
                // A header row is added only when there is more than one shop. For example, groups
                // with 3 and 1 items give 6 rows (header, 3, header, 1), while a single group with
                // 3 items gives just 3 rows.
                if (WeShopCartView.getCartResult(cartView).groups.size() != 1) {
                    WeShopCartView.getItems(cartView).add(cartItem);
                }
                for (int j = 0; j < ((CartGroup) groups.get(i)).items.size(); j++) {
                    WeShopCartView.getItems(cartView).add((CartItem) ((CartGroup) groups.get(i)).items.get(j));
                }
            }
            // The total starts at 0.00 because the new adapter marks every row unselected.
            WeShopCartView.getTotalText(cartView).setText("0.00");
            // Building the adapter also resets the view's selection map, so the new adapter must
            // be in place before the list is used.
            WeShopCartView.setCartAdapter(new CartAdapter(cartView, WeShopCartView.getActivity(cartView), WeShopCartView.getItems(cartView)));
            WeShopCartView.getListView(cartView).setAdapter(WeShopCartView.getCartAdapter());
        }
    }
}
