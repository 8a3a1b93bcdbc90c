/*
 * Background runnable that loads a detail page for the view's current mode. Mode 1 fetches with
 * the first param and mode 2 with the second, and the result is stored on the view. A failed
 * status posts WeiboDetailPostRunnable with that status and dismisses the progress dialog; success
 * posts WeiboDetailListUpdater, which dismisses it after the list update. An exception also
 * dismisses the dialog, with nothing posted.
 */
package unnamed;

import cn.a21.client424686.view.WeiboDetailPageView;

public final class WeiboDetailLoader implements Runnable {
   /**
    * Package-visible so the posted runnables can reach the detail view.
    */
   final WeiboDetailPageView detailView;

   public WeiboDetailLoader(WeiboDetailPageView view) {
      this.detailView = view;
   }

   @Override
   public final void run() {
      try {
         switch(WeiboDetailPageView.getMode(this.detailView)) {
         case 1:
            WeiboDetailPageView.setDetailData(this.detailView, ApiClient.fetchWeiboDetail(WeiboDetailPageView.getActivity(this.detailView), WeiboDetailPageView.getWeiboId(this.detailView), WeiboDetailPageView.getFirstParam(this.detailView), false));
            break;
         case 2:
            WeiboDetailPageView.setDetailData(this.detailView, ApiClient.fetchWeiboDetail(WeiboDetailPageView.getActivity(this.detailView), WeiboDetailPageView.getWeiboId(this.detailView), WeiboDetailPageView.getSecondParam(this.detailView), false));
            break;
         default:
            break;
         }

         // The status is read back from the view's stored data, not from a local result.
         if(!WeiboDetailPageView.getDetailData(this.detailView).status.success) {
            ReplyStatus result = WeiboDetailPageView.getDetailData(this.detailView).status;
            // The failure handling runs on the handler's thread, while the dialog is dismissed
            // right away from this worker thread.
            WeiboDetailPageView.getHandler(this.detailView).post(new WeiboDetailPostRunnable(this, result));
            WeiboDetailPageView.getProgressDialog(this.detailView).dismiss();
         } else {
            // On success the dialog stays up until the posted list updater finishes.
            WeiboDetailPageView.getHandler(this.detailView).post(new WeiboDetailListUpdater(this));
         }
      } catch (Exception e) {
         e.printStackTrace();
         WeiboDetailPageView.getProgressDialog(this.detailView).dismiss();
      }

   }
}
