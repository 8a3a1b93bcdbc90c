package unnamed;

import android.view.View;

import cn.a21.client424686.view.WeShopOrderDetailPage;

/**
 * Dispatches this action item with the page's activity and a null third argument.
 */
public final class OrderDetailItemClickListener implements View.OnClickListener {
   public OrderDetailItemClickListener(WeShopOrderDetailPage page, ActionItem item) {
      this.page = page;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      ActionDispatcher.dispatch(WeShopOrderDetailPage.getActivity(this.page), this.item, null);
   }

   private WeShopOrderDetailPage page;
   private ActionItem item;
}
