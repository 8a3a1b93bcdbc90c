/*
 * Posted by the detail loader when the server reports failure; on the handler's thread it passes
 * the activity and the failed status to the detail view's handleFailedResult.
 */
package unnamed;

import cn.a21.client424686.view.WeiboDetailPageView;

final class WeiboDetailPostRunnable implements Runnable {
   private WeiboDetailLoader loader;
   private ReplyStatus item;

   WeiboDetailPostRunnable(WeiboDetailLoader loader, ReplyStatus item) {
      this.loader = loader;
      this.item = item;
   }

   @Override
   public final void run() {
      this.loader.detailView.handleFailedResult(WeiboDetailPageView.getActivity(this.loader.detailView), this.item);
   }
}
