/*
 * Posted after a detail page loads successfully to add its items to the list for the current mode.
 * Mode 1 updates the first adapter and mode 2 the second; the steps are the same for both. It
 * removes the adapter's last entry, appends the new content items, and, when the page has a header
 * item, adds a reply-hint title and advances that mode's page number. It then notifies the
 * adapter, recomputes the list height and always dismisses the progress dialog.
 */
package unnamed;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeiboDetailPageView;

import java.util.Iterator;

final class WeiboDetailListUpdater implements Runnable {
   private WeiboDetailLoader loader;

   WeiboDetailListUpdater(WeiboDetailLoader loader) {
      this.loader = loader;
   }

   @Override
   public final void run() {
      switch(WeiboDetailPageView.getMode(this.loader.detailView)) {
      case 1:
         // An empty page leaves the adapter untouched, including its last entry.
         if(WeiboDetailPageView.getDetailData(this.loader.detailView).content.detail.items.size() > 0) {
            try {
               // Drop the trailing "more" entry before appending the new page
               WeiboDetailPageView.getFirstAdapter(this.loader.detailView).items.remove(-1 + WeiboDetailPageView.getFirstAdapter(this.loader.detailView).getCount());
               Iterator iterator = WeiboDetailPageView.getDetailData(this.loader.detailView).content.detail.items.iterator();

               while(iterator.hasNext()) {
                  ContentItem contentItem = (ContentItem)iterator.next();
                  WeiboDetailPageView.getFirstAdapter(this.loader.detailView).items.add(contentItem);
               }

               if(WeiboDetailPageView.getDetailData(this.loader.detailView).content.detail.headerItem != null) {
                  WeiboDetailPageView.getFirstAdapter(this.loader.detailView).items.add(new TitleItem(WeiboDetailPageView.getActivity(this.loader.detailView).getString(R.string.replyHint)));
                  // The page number advances only when a header item came back; with currentPage 2
                  // the next page becomes 3.
                  WeiboDetailPageView.setFirstPage(this.loader.detailView, WeiboDetailPageView.getDetailData(this.loader.detailView).paging.currentPage + 1);
               }

               WeiboDetailPageView.getFirstAdapter(this.loader.detailView).notifyDataSetChanged();
               // The list height is recomputed from its children, since the adapter now holds a
               // different number of rows.
               this.loader.detailView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.detailView));
            } catch (Exception e) {
               // Any failure while updating is printed and the switch ends; the progress dialog is
               // still dismissed below.
               e.printStackTrace();
            }
         }
         break;
      case 2:
         if(WeiboDetailPageView.getDetailData(this.loader.detailView).content.detail.items.size() > 0) {
            try {
               // Drop the trailing "more" entry before appending the new page
               WeiboDetailPageView.getSecondAdapter(this.loader.detailView).items.remove(-1 + WeiboDetailPageView.getSecondAdapter(this.loader.detailView).getCount());
               Iterator iterator = WeiboDetailPageView.getDetailData(this.loader.detailView).content.detail.items.iterator();

               while(iterator.hasNext()) {
                  ContentItem contentItem = (ContentItem)iterator.next();
                  WeiboDetailPageView.getSecondAdapter(this.loader.detailView).items.add(contentItem);
               }

               if(WeiboDetailPageView.getDetailData(this.loader.detailView).content.detail.headerItem != null) {
                  WeiboDetailPageView.getSecondAdapter(this.loader.detailView).items.add(new TitleItem(WeiboDetailPageView.getActivity(this.loader.detailView).getString(R.string.replyHint)));
                  // Advances the second page number to the server's current page plus one, only
                  // when a header item is present.
                  WeiboDetailPageView.setSecondPage(this.loader.detailView, WeiboDetailPageView.getDetailData(this.loader.detailView).paging.currentPage + 1);
               }

               WeiboDetailPageView.getSecondAdapter(this.loader.detailView).notifyDataSetChanged();
               // The same list view is resized whichever adapter was updated.
               this.loader.detailView.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.detailView));
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         break;
      // Any mode other than 1 or 2 changes no list, but still reaches the dismiss.
      default:
         break;
      }

      // The progress dialog is dismissed after every mode and outcome of this update.
      WeiboDetailPageView.getProgressDialog(this.loader.detailView).dismiss();
   }
}
