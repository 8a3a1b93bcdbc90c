/*
 * Loads one page of coupons, 20 per page, for the screen's current page number and merges it into
 * the screen's paged list. The parsed reply is stored on the screen first, and every later step
 * reads it back from there. After updating the totals and the last-page flag, it posts
 * CouponListRefreshTask when the list holds items and CouponEmptyTask when it does not. An
 * unsuccessful reply posts nothing.
 */
package unnamed;

import cn.a21.client424686.MyCouponActivity;

public final class CouponPageLoadTask implements Runnable {

	final MyCouponActivity activity;

	public CouponPageLoadTask(MyCouponActivity activity) {
		this.activity = activity;

	}

	@Override
	public final void run() {
		try {
			MyCouponActivity.setPageResponse(activity,
					new CouponListResponse(HttpClient.request(MyCouponActivity
							.getContext(activity), UrlBuilder.getBaseUrl(MyCouponActivity
							.getContext(activity), "")
							+ "/weshop/coupon/wsusercouponlist.json?&CurrentPage="
							+ MyCouponActivity.getCurrentPage(activity)
							+ "&PageSize=20"
							+ UrlBuilder.getCommonParams(MyCouponActivity.getContext(activity)),
							0, true, false)));
			if (MyCouponActivity.getPageResponse(activity).result.success) {
				// The total and page counts change only when the reply carries page info;
				// otherwise the previous counts stay.
				if (MyCouponActivity.getPageResponse(activity).page != null) {
					MyCouponActivity.setTotalCount(activity,
							MyCouponActivity.getPageResponse(activity).page.totalCount);
					MyCouponActivity.setPageCount(activity,
							MyCouponActivity.getPageResponse(activity).page.pageCount);
				}
				// With current page 3 and page count 3, the list view is marked as being on its
				// last page; any other pair clears the flag.
				if (MyCouponActivity.getCurrentPage(activity) == MyCouponActivity.getPageCount(activity)) {
					MyCouponActivity.getListView(activity).isLastPage = true;
				} else {
					MyCouponActivity.getListView(activity).isLastPage = false;
				}
				// Page 1 replaces the list with the new items and later pages are appended to it,
				// so loading page 1 again drops earlier pages. Extra items are then appended on
				// every page.
				if (MyCouponActivity.getCurrentPage(activity) > 1) {
					MyCouponActivity.getPagedCoupons(activity).addAll(
							MyCouponActivity.getPageResponse(activity).items);
				} else {
					MyCouponActivity.setPagedCoupons(activity,
							MyCouponActivity.getPageResponse(activity).items);
				}
				if (MyCouponActivity.getPageResponse(activity).extraItems != null
						&& MyCouponActivity.getPageResponse(activity).extraItems.size() > 0) {
					MyCouponActivity.getPagedCoupons(activity).addAll(
							MyCouponActivity.getPageResponse(activity).extraItems);
				}
				if (MyCouponActivity.getPagedCoupons(activity) != null
						&& MyCouponActivity.getPagedCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponListRefreshTask(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponEmptyTask(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
