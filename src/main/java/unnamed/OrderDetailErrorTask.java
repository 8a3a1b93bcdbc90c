/*
 * Shows the exception message from a failed order detail load on the page. OrderDetailLoadTask
 * posts it to the page's handler.
 */
package unnamed;

import cn.a21.client424686.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask implements Runnable {
   OrderDetailErrorTask(OrderDetailLoadTask parent, Exception error) {
      this.parent = parent;
      this.error = error;
   }

   @Override
   public final void run() {
      WeShopOrderDetailPage.showMessage(this.parent.page, WeShopOrderDetailPage.getActivity(this.parent.page), this.error.getMessage());
   }

   private OrderDetailLoadTask parent;
   private Exception error;
}
