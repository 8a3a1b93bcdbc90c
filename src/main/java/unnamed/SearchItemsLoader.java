/*
 * Background runnable that loads one page of shop search results. It builds the request URL from
 * the home view's search params and page, parses the response into a SearchResult, and updates the
 * home view's item and paging state on the worker thread. UI work is posted to the view's handler:
 * ShopSearchSuccessUpdater on success, SearchFailureUpdater when the server reports failure,
 * SearchErrorUpdater when anything throws.
 */
package unnamed;

import cn.a21.client424686.BaseActivity;
import cn.a21.client424686.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class SearchItemsLoader implements Runnable {
   /**
    * Package-visible so the posted updater runnables can reach the home view.
    */
   final WeShopShopHomeView homeView;
   private String keywords;
   private long shopId;
   private String tag;

   public SearchItemsLoader(WeShopShopHomeView view, long shopId, String tag, String keywords) {
      this.homeView = view;
      this.shopId = shopId;
      this.tag = tag;
      this.keywords = keywords;
   }

   @Override
   public final void run() {
      try {
         BaseActivity activity = WeShopShopHomeView.getActivity(this.homeView);
         String query = WeShopShopHomeView.getSearchParams(this.homeView).query;
         long shopId = this.shopId;
         String tag = this.tag;
         String keywords = this.keywords;
         int currentPage = WeShopShopHomeView.getCurrentPage(this.homeView);
         // For shopId 5, tag "new", keywords "red shoe" and page 2, the query part becomes
         // "...WsSearchItems.<ext>?<query>&cid=5&tag=new&keywords=red+shoe&CurrentPage=2&PageSize=20",
         // followed by the common params. Only the keywords are URL-encoded.
         StringBuilder urlBuilder = (new StringBuilder(String.valueOf(UrlBuilder.getBaseUrl(activity, "")))).append("/weshop/shop/WsSearchItems.");
         String extension = UrlBuilder.extension;
         String url = (new StringBuilder(String.valueOf(urlBuilder.append(extension).append("?").append(query).append("&cid=").append(shopId).append("&tag=").append(tag).append("&keywords=").append(URLEncoder.encode(keywords)).append("&CurrentPage=").append(currentPage).append("&PageSize=").append("20").toString()))).append(UrlBuilder.getCommonParams(activity)).toString();
         // Uses the four-argument HttpClient.request; the parsed SearchResult carries status,
         // items and paging.
         SearchResult result = new SearchResult(HttpClient.request(activity, url, 0, true, false));
         if(result.status.success) {
            // Every successful page is added to the accumulated item list, whichever branch runs
            // next.
            WeShopShopHomeView.getItems(this.homeView).addAll(result.items);
            // When appending, the page list is rebuilt by filtering the whole accumulated list;
            // otherwise only this response's items are filtered.
            if(WeShopShopHomeView.isAppending(this.homeView)) {
               WeShopShopHomeView.setPageItems(this.homeView, WeShopShopHomeView.filterItems(this.homeView, WeShopShopHomeView.getItems(this.homeView)));
               WeShopShopHomeView.setHasMore(this.homeView, false);
            } else {
               WeShopShopHomeView.setPageItems(this.homeView, WeShopShopHomeView.filterItems(this.homeView, result.items));
            }

            WeShopShopHomeView.setTotalPages(this.homeView, result.paging.pageCount);
            WeShopShopHomeView.setHasMore(this.homeView, result.paging.hasMore);
            // Marks the last page when the current page equals the page count, for example page 3
            // of 3.
            if(WeShopShopHomeView.getCurrentPage(this.homeView) == WeShopShopHomeView.getPageCount(this.homeView)) {
               WeShopShopHomeView.getListView(this.homeView).isLastPage = true;
            } else {
               WeShopShopHomeView.getListView(this.homeView).isLastPage = false;
            }

            WeShopShopHomeView.setHasMore(this.homeView, false);
            // Posting moves the adapter and dialog work onto the handler's thread, because this
            // method runs on a worker thread.
            WeShopShopHomeView.getHandler(this.homeView).post(new ShopSearchSuccessUpdater(this));
         } else {
            WeShopShopHomeView.getHandler(this.homeView).post(new SearchFailureUpdater(this, result));
         }
      } catch (Exception e) {
         // The exception is printed after the error updater is posted; the updater only dismisses
         // the progress dialog.
         WeShopShopHomeView.getHandler(this.homeView).post(new SearchErrorUpdater(this));
         e.printStackTrace();
      }

   }
}
