/*
 * Runnable that switches the detail page to the second tab. It recolours the tab labels, builds
 * the second reply adapter on the first switch or reuses the cached one, sets it on the list view,
 * dismisses the progress dialog and records mode 2. An adapter is built only when secondReplies
 * exists and has items; otherwise the list keeps its current adapter, but the mode still becomes
 * 2.
 */
package unnamed;

import cn.a21.client424686.R;
import cn.a21.client424686.view.WeiboDetailPageView;

final class TabTwoSwitchTask implements Runnable {
	
	private TabTwoClickListener listener;
	
	TabTwoSwitchTask(TabTwoClickListener listener) {
		this.listener = listener;
	}
	
	public final void run() {
		WeiboDetailPageView.getTabTwoView(listener.binder.detailView).setTextColor(listener.binder.detailView.getResources().getColor(R.color.miniCupColor));
		WeiboDetailPageView.getTabOneView(listener.binder.detailView).setTextColor(listener.binder.detailView.getResources().getColor(R.color.lightBlueColor));
		// A cached adapter is reused as it is, so the hint row added below is appended only once.
		if(WeiboDetailPageView.getSecondAdapter(listener.binder.detailView) == null) {
			if(listener.binder.pageData.secondReplies != null && listener.binder.pageData.secondReplies.items.size() > 0) {
				WeiboDetailPageView.setSecondAdapter(listener.binder.detailView,new ReplyListAdapter(listener.binder.detailView,listener.binder.activity,listener.binder.pageData.secondReplies.items));
				if(listener.binder.pageData.secondReplies.headerItem != null) {
					// The hint TitleItem is appended to the same list object held in
					// pageData.secondReplies.items, because the adapter keeps the caller's list,
					// so that list grows by one.
					WeiboDetailPageView.getSecondAdapter(listener.binder.detailView).items.add(new TitleItem(WeiboDetailPageView.getActivity(listener.binder.detailView).getString(R.string.replyHint)));
					WeiboDetailPageView.setHeaderItem(listener.binder.detailView,listener.binder.pageData.secondReplies.headerItem);
				}
				WeiboDetailPageView.getListView(listener.binder.detailView).setAdapter(WeiboDetailPageView.getSecondAdapter(listener.binder.detailView));
			}
		}else {
			WeiboDetailPageView.getListView(listener.binder.detailView).setAdapter(WeiboDetailPageView.getSecondAdapter(listener.binder.detailView));
		}
		WeiboDetailPageView.getProgressDialog(listener.binder.detailView).dismiss();
		WeiboDetailPageView.setMode(listener.binder.detailView,(byte) 2);
	}
}
