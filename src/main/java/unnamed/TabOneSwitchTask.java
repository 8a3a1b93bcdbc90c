/*
 * Runnable that switches the detail page to the first tab. It recolours the two tab labels, builds
 * the first reply adapter on the first switch or reuses the cached one, sets it on the list view,
 * dismisses the progress dialog and records mode 1. An adapter is built only when firstReplies
 * exists and has items; otherwise the list keeps its current adapter, but the mode still becomes
 * 1.
 */
package unnamed;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeiboDetailPageView;

final class TabOneSwitchTask implements Runnable {

	private TabOneClickListener listener;

	TabOneSwitchTask(TabOneClickListener listener) {
		this.listener = listener;
	}

	public final void run() {
		WeiboDetailPageView.getTabOneView(listener.binder.detailView).setTextColor(listener.binder.detailView.getResources().getColor(R.color.miniCupColor));
		WeiboDetailPageView.getTabTwoView(listener.binder.detailView).setTextColor(listener.binder.detailView.getResources().getColor(R.color.lightBlueColor));
		// A cached adapter is reused as it is, so the hint row added below is appended only once.
		if(WeiboDetailPageView.getFirstAdapter(listener.binder.detailView) == null) {
			if(listener.binder.pageData.firstReplies != null && listener.binder.pageData.firstReplies.items.size() > 0) {
				WeiboDetailPageView.setFirstAdapter(listener.binder.detailView,new ReplyListAdapter(listener.binder.detailView,listener.binder.activity,listener.binder.pageData.firstReplies.items));
				if(listener.binder.pageData.firstReplies.headerItem != null) {
					// The hint TitleItem is appended to the same list object held in
					// pageData.firstReplies.items, because the adapter keeps the caller's list, so
					// that list grows by one.
					WeiboDetailPageView.getFirstAdapter(listener.binder.detailView).items.add(new TitleItem(WeiboDetailPageView.getActivity(listener.binder.detailView).getString(R.string.replyHint)));
					WeiboDetailPageView.setHeaderItem(listener.binder.detailView,listener.binder.pageData.firstReplies.headerItem);
				}
				WeiboDetailPageView.getListView(listener.binder.detailView).setAdapter(WeiboDetailPageView.getFirstAdapter(listener.binder.detailView));
			}
		}else {
			WeiboDetailPageView.getListView(listener.binder.detailView).setAdapter(WeiboDetailPageView.getFirstAdapter(listener.binder.detailView));
		}
		WeiboDetailPageView.getProgressDialog(listener.binder.detailView).dismiss();
		WeiboDetailPageView.setMode(listener.binder.detailView,(byte) 1);
	}
}
