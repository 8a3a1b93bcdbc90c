/*
 * Click handler for a cart item's coupon row that asks the cart view to show the details of the
 * item's group.
 */
package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

final class OrderCartItemClickListener implements View.OnClickListener {
   OrderCartItemClickListener(OrderCartAdapter adapter, OrderCartItem item) {
      this.parent = adapter;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      // The group's entries and coupons are looked up when the click happens, so the call sees the
      // maps' current contents rather than those at bind time.
      WeShopOrderCartView.showItemDetails(this.parent.view, this.item.groupIndex, (List)this.parent.view.itemGroups.get(Integer.valueOf(this.item.groupIndex)), (ArrayList)this.parent.view.couponGroups.get(Integer.valueOf(this.item.groupIndex)));
   }

   private OrderCartAdapter parent;
   private OrderCartItem item;
}
