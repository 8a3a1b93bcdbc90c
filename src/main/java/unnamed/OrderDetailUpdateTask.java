/*
 * Shows the loaded detail's status message on the page. OrderDetailLoadTask posts it when the
 * status is not a success.
 */
package unnamed;

import cn.a21.client424686.view.WeShopOrderDetailPage;

final class OrderDetailUpdateTask implements Runnable {
   OrderDetailUpdateTask(OrderDetailLoadTask parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WeShopOrderDetailPage.showMessage(this.parent.page, WeShopOrderDetailPage.getActivity(this.parent.page), WeShopOrderDetailPage.getOrderDetail(this.parent.page).status.message);
   }

   private OrderDetailLoadTask parent;
}
